/*
 * Stand-in for the Baidu map SDK's UiSettings: the map's gesture switches. The stand-in map has
 * no gestures, so the switches change nothing.
 */
package com.baidu.mapapi.map;

public class UiSettings {

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }
}
