/*
 * Carries the clue status; only the inner ObjBean is Serializable, so it alone can go into an
 * Intent extra.
 */
package com.renvadex.bean;

import java.io.Serializable;

/**
 * 自驾游线索状态
 */
public class InquiryClueStatusBean {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean implements Serializable {
        /** 0 进入扫码，1、2 进入自驾游页面 */
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
