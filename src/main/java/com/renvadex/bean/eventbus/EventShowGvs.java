/*
 * Event payload: the public int field i carries the choice and is 0 by default, which means show.
 */
package com.renvadex.bean.eventbus;

/**
 * 显示或隐藏首页部分功能：0 显示，其他隐藏
 */
public class EventShowGvs {
    public int i;
}
