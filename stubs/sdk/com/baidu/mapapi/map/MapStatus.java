/*
 * Stand-in for the Baidu map SDK's MapStatus: the camera of the map, a centre (target) and a zoom
 * level. A status built with only a target keeps the map's zoom when applied, and one made by
 * MapStatusUpdateFactory.zoomTo keeps the map's centre.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    /** 地图中心点，null 表示不改变 */
    public final LatLng target;
    /** 缩放级别，NaN 表示不改变 */
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static class Builder {
        private LatLng mTarget;

        public Builder target(LatLng target) {
            mTarget = target;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(mTarget, Float.NaN);
        }
    }
}
