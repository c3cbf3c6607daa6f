/*
 * Maps the data plan reply obj: the SIM number, the end time as a String, and the remaining days
 * as an int, which is 0 when absent.
 */
package com.renvadex.bean;

/**
 * 流量信息
 */
public class RechargeBigNewBean {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String simNo;
        private String endTime;
        /** 剩余天数 */
        private int days;

        public String getSimNo() {
            return simNo;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getDays() {
            return days;
        }
    }
}
