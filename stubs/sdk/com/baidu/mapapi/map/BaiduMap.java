/*
 * Stand-in for the Baidu map SDK's BaiduMap (the SDK draws with native libraries that do not run
 * here): the map behind a MapView. It keeps the camera (MapStatus), the markers added since the
 * last clear() and the click listener; MapView draws the markers and reports taps here.
 * Projection: Web Mercator, 256 px per 360 degrees of longitude at zoom 0, taken locally around
 * the centre.
 */
package com.baidu.mapapi.map;

import android.graphics.PointF;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final View mMapView;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<MarkerOptions> mOverlays = new ArrayList<>();
    // 地图初始中心(北京)与缩放级别
    private MapStatus mMapStatus = new MapStatus(new LatLng(39.915, 116.404), 12);
    private OnMapClickListener mOnMapClickListener;

    BaiduMap(View mapView) {
        mMapView = mapView;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mMapStatus = update.applyTo(mMapStatus);
        mMapView.invalidate();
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
        mMapView.invalidate();
    }

    public void addOverlay(MarkerOptions options) {
        mOverlays.add(options);
        mMapView.invalidate();
    }

    /** Test hook: the markers added since the last clear(), in order. */
    public List<MarkerOptions> getOverlays() {
        return new ArrayList<>(mOverlays);
    }

    /** 每度经度对应的像素数 */
    private double pixelsPerDegree() {
        return 256 * Math.pow(2, mMapStatus.zoom) / 360;
    }

    PointF toScreen(LatLng latLng, int width, int height) {
        double ppd = pixelsPerDegree();
        double cos = Math.cos(Math.toRadians(mMapStatus.target.latitude));
        return new PointF((float) (width / 2f + (latLng.longitude - mMapStatus.target.longitude) * ppd),
                (float) (height / 2f - (latLng.latitude - mMapStatus.target.latitude) * ppd / cos));
    }

    /** 屏幕上 pixels 像素对应的米数(在地图中心处) */
    double metres(float pixels) {
        return pixels / pixelsPerDegree() * 111320 * Math.cos(Math.toRadians(mMapStatus.target.latitude));
    }

    void onTap(float x, float y, int width, int height) {
        if (mOnMapClickListener == null) {
            return;
        }
        double ppd = pixelsPerDegree();
        double cos = Math.cos(Math.toRadians(mMapStatus.target.latitude));
        mOnMapClickListener.onMapClick(new LatLng(mMapStatus.target.latitude - (y - height / 2f) * cos / ppd,
                mMapStatus.target.longitude + (x - width / 2f) / ppd));
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }
}
