/*
 * A reply whose obj is a plain String rather than an object; it is read as is, alongside status
 * and message.
 */
package com.renvadex.bean;

/**
 * obj 为字符串的返回结果（违章查询地址、支付宝订单串等）
 */
public class PublishBean {
    private String status;
    private String message;
    private String obj;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getObj() {
        return obj;
    }
}
