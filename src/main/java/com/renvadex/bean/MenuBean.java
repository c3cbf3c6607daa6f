/*
 * Mutable home menu item, filled through its setters with a title, a description and an int logo;
 * MenuBean2 extends it with a background.
 */
package com.renvadex.bean;

/**
 * 首页主菜单项
 */
public class MenuBean {
    private String title;
    private String describe;
    private int logo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }
}
