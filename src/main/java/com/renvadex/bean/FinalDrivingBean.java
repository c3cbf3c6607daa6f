/*
 * Maps the last trip reply obj. Every field, including score, mileage and fuel figures, is kept as
 * a String, so callers must parse numbers themselves and handle null when a field is absent.
 */
package com.renvadex.bean;

/**
 * 最近一次行程（接口 obj）
 */
public class FinalDrivingBean {
    /** 熄火时间 yyyy-MM-dd HH:mm:ss */
    private String accOffTime;
    private String score;
    private String mileage;
    private String time;
    private String oil;
    private String averageOil;

    public String getAccOffTime() {
        return accOffTime;
    }

    public String getScore() {
        return score;
    }

    public String getMileage() {
        return mileage;
    }

    public String getTime() {
        return time;
    }

    public String getOil() {
        return oil;
    }

    public String getAverageOil() {
        return averageOil;
    }
}
