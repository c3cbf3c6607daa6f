/*
 * Event payload whose public int i starts at 0, the show-trip value, until it is set.
 */
package com.renvadex.bean.eventbus;

/**
 * 开启或关闭行程：0 显示行程，1 隐藏行程
 */
public class EventShowHideContrailBean {
    public int i;
}
