/*
 * One news item: id, title, content and image addresses, creation time, like count and like state.
 * It is Serializable, so it can travel whole in an Intent extra. likeState and likeNum are 0 when
 * absent.
 */
package com.renvadex.bean.social;

import java.io.Serializable;

/**
 * 资讯
 */
public class InfoMationInfo implements Serializable {
    private String id;
    private int likeState;
    private String infContentUrl;
    private String infTitle;
    private String infImgUrl;
    private String createTime;
    private int likeNum;

    public String getId() {
        return id;
    }

    public int getLikeState() {
        return likeState;
    }

    public String getInfContentUrl() {
        return infContentUrl;
    }

    public String getInfTitle() {
        return infTitle;
    }

    public String getInfImgUrl() {
        return infImgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getLikeNum() {
        return likeNum;
    }
}
