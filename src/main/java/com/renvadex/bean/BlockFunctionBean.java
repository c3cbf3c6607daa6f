/*
 * Carries only the feature switch string from the reply's obj; a field with the same format also
 * appears in PersonalInfoBean.
 */
package com.renvadex.bean;

/**
 * 功能开关
 */
public class BlockFunctionBean {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        /** 每个功能号一位，'0' 为关闭 */
        private String cardFunctions;

        public String getCardFunctions() {
            return cardFunctions;
        }
    }
}
