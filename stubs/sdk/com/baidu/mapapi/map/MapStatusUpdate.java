/*
 * Stand-in for the Baidu map SDK's MapStatusUpdate: a change of the map's camera, applied by
 * BaiduMap.setMapStatus / animateMapStatus on top of the current status.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    private final MapStatus mChange;

    MapStatusUpdate(MapStatus change) {
        mChange = change;
    }

    /** 把本次变化加到当前状态上：未给出的中心点或缩放级别保持不变 */
    MapStatus applyTo(MapStatus current) {
        return new MapStatus(mChange.target != null ? mChange.target : current.target,
                Float.isNaN(mChange.zoom) ? current.zoom : mChange.zoom);
    }
}
