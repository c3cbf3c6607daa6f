/*
 * Maps the vehicle dynamic reply obj: position as latitude and longitude, the acc and online
 * flags, and a heading angle as a float.
 */
package com.renvadex.bean;

/**
 * 车辆动态（接口 obj）
 */
public class CarDynamicBean {
    private double lat;
    private double lon;
    private int acc;
    private int online;
    /** 方向角 */
    private float azimuth;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getAcc() {
        return acc;
    }

    public int getOnline() {
        return online;
    }

    public float getAzimuth() {
        return azimuth;
    }
}
