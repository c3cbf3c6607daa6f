/*
 * Stand-in for the WeChat open SDK's PayReq: a payment order handed to WeChat.
 */
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String packageValue;
    public String timeStamp;
    public String sign;
}
