/*
 * Holds the order number created by the new-order reply; callers reach it through
 * getObj().getOrderNo().
 */
package com.renvadex.bean;

/**
 * 生成待支付订单的结果
 */
public class OrderNoBean {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }
    }
}
