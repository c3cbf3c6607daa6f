package com.renvadex.bean;

/**
 * 空调指令下发结果
 */
public class AirConditionerCommandResultBean {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
