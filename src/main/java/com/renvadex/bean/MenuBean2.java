/*
 * Adds an int background to MenuBean; every other field is inherited.
 */
package com.renvadex.bean;

/**
 * 首页第二菜单项：主菜单项加上背景
 */
public class MenuBean2 extends MenuBean {
    private int bg;

    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }
}
