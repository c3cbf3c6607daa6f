/*
 * Stand-in for the Baidu map SDK's SearchResult: the base of the search server's answers, with
 * the answer's error code. Serializable so a PoiResult can travel in an Intent extra.
 */
package com.baidu.mapapi.search.core;

import java.io.Serializable;

public class SearchResult implements Serializable {
    public ERRORNO error;

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }
}
