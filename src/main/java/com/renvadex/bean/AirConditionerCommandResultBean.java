package com.renvadex.bean;

/**
 * 空调指令下发结果：status、message
 */
public class AirConditionerCommandResultBean extends ResultBean {
}
