/*
 * Stand-in for the Baidu map SDK's BaiduMap (the SDK draws with native libraries that do not run
 * here): the map behind a MapView. It keeps the camera (MapStatus), the markers added since the
 * last clear() and the click listener, and reports a tap on the MapView at the map's centre.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final UiSettings mUiSettings = new UiSettings();
    private final List<MarkerOptions> mOverlays = new ArrayList<>();
    // 地图初始中心(北京)与缩放级别
    private MapStatus mMapStatus = new MapStatus(new LatLng(39.915, 116.404), 12);
    private OnMapClickListener mOnMapClickListener;

    BaiduMap() {
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mMapStatus = update.applyTo(mMapStatus);
    }

    /** 没有动画：直接移到新状态 */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return mMapStatus;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    public void clear() {
        mOverlays.clear();
    }

    /**
     * Returns void, unlike the SDK, whose addOverlay returns the Overlay it adds.
     */
    public void addOverlay(MarkerOptions options) {
        mOverlays.add(options);
    }

    /** Test hook: the markers added since the last clear(), in order. */
    public List<MarkerOptions> getOverlays() {
        return new ArrayList<>(mOverlays);
    }

    void tap() {
        if (mOnMapClickListener != null) {
            mOnMapClickListener.onMapClick(mMapStatus.target);
        }
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }
}
