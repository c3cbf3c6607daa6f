/*
 * Maps the payment order reply: status, message, and an obj with the fields a client payment
 * request needs. These include the prepay id, nonce, timestamp and signature, all as Strings.
 */
package com.renvadex.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付下单结果
 */
public class WxNewPayBean {
    private String status;
    private String message;
    private ObjBean obj;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        @SerializedName("package")
        private String packageX;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
