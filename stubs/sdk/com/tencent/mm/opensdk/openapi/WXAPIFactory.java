/*
 * Stand-in for the WeChat open SDK's WXAPIFactory (billing through the WeChat app). There is no
 * WeChat app here: registering and sending fail (false), so nothing is ever paid.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        // Both calls always fail here, unlike the SDK, whose calls reach the WeChat app.
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public boolean sendReq(PayReq req) {
                return false;
            }
        };
    }
}
