/*
 * Stand-in for the Baidu map SDK's PoiResult: a POI search answer (only its error code is read).
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiResult extends SearchResult {
}
