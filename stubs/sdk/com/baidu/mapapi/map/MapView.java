/*
 * Stand-in for the Baidu map SDK's MapView (its renderer is a native library that does not run
 * here): a plain FrameLayout in a map colour holding the BaiduMap, which keeps what the app draws.
 * Nothing is rendered; a click taps the map at its centre.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap mBaiduMap = new BaiduMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEFEBE3);
        setClickable(true);
    }

    public BaiduMap getMap() {
        return mBaiduMap;
    }

    /** 没有缩放控件 */
    public void showZoomControls(boolean show) {
    }

    /** 没有比例尺 */
    public void showScaleControl(boolean show) {
    }

    @Override
    public boolean performClick() {
        super.performClick();
        mBaiduMap.tap();
        return true;
    }
}
