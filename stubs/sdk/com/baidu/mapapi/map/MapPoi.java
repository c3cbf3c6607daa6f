/*
 * Stand-in for the Baidu map SDK's MapPoi: the point of interest passed to
 * BaiduMap.OnMapClickListener.onMapPoiClick. This map draws no POIs, so none is ever tapped.
 */
package com.baidu.mapapi.map;

public class MapPoi {
}
