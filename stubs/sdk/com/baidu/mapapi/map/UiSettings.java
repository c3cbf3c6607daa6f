/*
 * Stand-in for the Baidu map SDK's UiSettings: the map's gesture switches. The stand-in map has
 * no gestures besides a tap (which is a click, not a gesture), so the switches are only kept.
 */
package com.baidu.mapapi.map;

public class UiSettings {
    private boolean mScrollGesturesEnabled = true;
    private boolean mOverlookingGesturesEnabled = true;
    private boolean mZoomGesturesEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        mScrollGesturesEnabled = enabled;
        mOverlookingGesturesEnabled = enabled;
        mZoomGesturesEnabled = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        mOverlookingGesturesEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        mZoomGesturesEnabled = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return mScrollGesturesEnabled;
    }

    public boolean isOverlookingGesturesEnabled() {
        return mOverlookingGesturesEnabled;
    }

    public boolean isZoomGesturesEnabled() {
        return mZoomGesturesEnabled;
    }
}
