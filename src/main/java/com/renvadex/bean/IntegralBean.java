/*
 * Maps the points reply obj to one integer total, which is 0 when absent.
 */
package com.renvadex.bean;

/**
 * 积分（接口 obj）
 */
public class IntegralBean {
    private int totalPoint;

    public int getTotalPoint() {
        return totalPoint;
    }
}
