/*
 * Holds the air conditioner status reply: a status string, and an obj with the cabin sensor
 * reading, the on flag, set temperature, fan speed, circulation, auto mode and ignition state.
 */
package com.renvadex.bean;

/**
 * 空调状态
 */
public class AirConditionerBean {
    private String status;
    private ObjBean obj;

    public String getStatus() {
        return status;
    }

    public ObjBean getObj() {
        return obj;
    }

    /**
     * An int field missing from the reply stays 0. That is below the 16-32 temperature range, and
     * it is not the 1 that marks aircon, cycleStatus or autoStatus as on.
     */
    public static class ObjBean {
        /** 车内温度 */
        private String sensorTemperature;
        /** 1 空调开启 */
        private int aircon;
        /** 设定温度 16-32 */
        private int temperature;
        /** 风速 0-7 */
        private int windforce;
        /** 1 外循环 */
        private int cycleStatus;
        /** 1 AUTO 开 */
        private int autoStatus;
        /** "1" 点火 */
        private String acc;

        public String getSensorTemperature() {
            return sensorTemperature;
        }

        public int getAircon() {
            return aircon;
        }

        public int getTemperature() {
            return temperature;
        }

        public int getWindforce() {
            return windforce;
        }

        public int getCycleStatus() {
            return cycleStatus;
        }

        public int getAutoStatus() {
            return autoStatus;
        }

        public String getAcc() {
            return acc;
        }
    }
}
