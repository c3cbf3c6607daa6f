/*
 * One voice assistant chat entry, built in code through setters. id marks who speaks, type is a
 * separate int, and content holds the text.
 */
package com.renvadex.bean;

/**
 * 语音助手的一条对话
 */
public class VoiceBean {
    /** 1 用户，2 回复 */
    private int id;
    private int type;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
