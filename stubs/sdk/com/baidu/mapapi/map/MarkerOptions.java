/*
 * Stand-in for the Baidu map SDK's MarkerOptions: a marker's position, picture, rotation
 * (degrees, counter-clockwise) and appear animation, as BaiduMap.addOverlay keeps it.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions {
    private LatLng mPosition;
    private BitmapDescriptor mIcon;
    private float mRotate;
    private MarkerAnimateType mAnimateType = MarkerAnimateType.none;

    public enum MarkerAnimateType {
        none, drop, grow
    }

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions rotate(float rotate) {
        mRotate = rotate;
        return this;
    }

    public MarkerOptions animateType(MarkerAnimateType animateType) {
        mAnimateType = animateType;
        return this;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public float getRotate() {
        return mRotate;
    }
}
