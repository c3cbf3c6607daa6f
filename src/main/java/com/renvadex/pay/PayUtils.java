/*
 * Starts WeChat and Alipay payments from order data the server has already signed, and tells the
 * user by toast when a payment does not go through. WeChat is handed the order and reports its
 * result elsewhere; Alipay is run on a worker thread, and only its status is turned into a success
 * or failure toast on the UI thread.
 */
package com.renvadex.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.renvadex.base.BaseApplication;
import com.renvadex.widget.CommonDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 微信支付、支付宝支付
 */
public class PayUtils {

    /**
     * 把服务器返回的微信预支付订单交给微信；微信没有接下请求时提示支付未完成
     */
    public static void wxPay(String appid, String partnerid, String prepayid, String noncestr,
                             String packageValue, String timestamp, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getContext(), appid);
        // Registration is done before sendReq, but its result is only checked together with the
        // send result below.
        boolean registered = api.registerApp(appid);
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.nonceStr = noncestr;
        req.packageValue = packageValue;
        req.timeStamp = timestamp;
        req.sign = sign;
        // sendReq is always evaluated first, so the request is sent even when registration failed,
        // and either failure shows the same toast.
        if (!api.sendReq(req) || !registered) {
            CommonDialog.showToast(BaseApplication.getContext(), false, "支付未完成");
        }
    }

    /**
     * 支付宝支付：在子线程调起，结果在主线程提示
     */
    public static void alipay(final Activity activity, final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread rather than the
        // caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // Only a resultStatus of exactly "9000" counts as paid; every other or missing
                // status goes to the not-completed toast.
                final boolean paid = "9000".equals(result.get("resultStatus"));
                // The toast is posted back through the activity because it must be shown on the UI
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (paid) {
                            CommonDialog.showToast(activity, true, "支付成功");
                        } else {
                            CommonDialog.showToast(activity, false, "支付未完成");
                        }
                    }
                });
            }
        }).start();
    }
}
