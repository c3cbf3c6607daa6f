/*
 * Stand-in for the Baidu map SDK's PoiDetailResult: a POI detail answer (the app reads nothing of it).
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
