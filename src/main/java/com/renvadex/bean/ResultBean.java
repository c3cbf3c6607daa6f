/*
 * Base reply with status and message. setMessage lets a caller replace the message, and subclasses
 * inherit both fields.
 */
package com.renvadex.bean;

/**
 * 接口通用返回结果
 */
public class ResultBean {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
