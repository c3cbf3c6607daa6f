/*
 * Stand-in for the Baidu location SDK's LocationClientOption: the client's settings (the
 * coordinate system of the fixes, e.g. "bd09ll").
 */
package com.baidu.location;

public class LocationClientOption {
    private String mCoorType;

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }
}
