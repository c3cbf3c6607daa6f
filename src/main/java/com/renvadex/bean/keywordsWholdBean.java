/*
 * Maps the keyword list reply. Each entry pairs a keyword string, to be split on '-', with the
 * command type it triggers.
 */
package com.renvadex.bean;

import java.util.List;

/**
 * 服务端下发的语音关键词
 */
public class keywordsWholdBean {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public static class ObjBean {
        /** 以 "-" 分隔的关键词 */
        private String keywords;
        /** 指令类型 1-10 */
        private int type;

        public String getKeywords() {
            return keywords;
        }

        public int getType() {
            return type;
        }
    }
}
