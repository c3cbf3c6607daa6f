/*
 * Stand-in for the Baidu map SDK's PoiSearch (a client of Baidu's search server). The app only
 * creates it, sets its listener and destroys it; it starts no search, so no answer is ever delivered.
 */
package com.baidu.mapapi.search.poi;

public class PoiSearch {
    private OnGetPoiSearchResultListener mListener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    public void destroy() {
        mListener = null;
    }
}
