/*
 * obj stays an untyped Object, so its structure is never read here.
 */
package com.renvadex.bean;

/**
 * 充值套餐列表，只看是否有套餐
 */
public class RateofFlowBean {
    private Object obj;

    public Object getObj() {
        return obj;
    }
}
