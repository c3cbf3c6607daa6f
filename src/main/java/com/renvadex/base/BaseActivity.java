/*
 * Base for the app's screens. onCreate creates the loading dialog and adds the activity to
 * ActivityManager, and onDestroy removes it again. mCommonHandler dismisses that dialog before
 * handing each message to messageCallBack, which subclasses override. checkResult lets a subclass
 * validate a raw reply: on failure the dialog is dismissed and a toast is shown on the main
 * thread.
 */
package com.renvadex.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renvadex.bean.ResultBean;
import com.renvadex.manager.ActivityManager;
import com.renvadex.utils.GsonUtils;
import com.renvadex.utils.VerifyUtils;
import com.renvadex.widget.CommonDialog;

public class BaseActivity extends Activity {
    /**
     * Created in onCreate; the handler and checkReply both dismiss it, so they rely on onCreate
     * having run.
     */
    public CommonDialog mCommonLoadDialog;

    /**
     * 主线程Handler：先关闭加载框，再交给messageCallBack
     */
    public Handler mCommonHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            mCommonLoadDialog.dismiss();
            messageCallBack(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCommonLoadDialog = new CommonDialog(this);
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeAtivity(this);
    }

    /**
     * Empty by default; subclasses that post to mCommonHandler override it to handle results.
     */
    public void messageCallBack(Message msg) {
    }

    public boolean checkResult(String result) {
        // Uses tag 0, which passes the tag >= 0 test, so only the reply itself decides.
        return checkResult(0, result);
    }

    public boolean checkResult(int tag, String result) {
        return checkReply(this, mCommonLoadDialog, tag, result);
    }

    /**
     * 接口结果校验（BaseFragment共用）：tag >= 0、返回JSON（非HTML）且status为success时返回true；
     * 否则在主线程关闭加载框并提示返回的message（没有可用返回时提示网络不给力）
     */
    static boolean checkReply(final Context context, final CommonDialog loadDialog, int tag, String result) {
        ResultBean resultBean = null;
        // A null reply or an HTML page, such as an error page from a proxy, is never parsed and
        // leaves resultBean null.
        if (result != null && !result.contains("<html")) {
            resultBean = GsonUtils.jsonToResultBean(result);
        }
        // Each part is required: tag -1 with a success reply still returns false and shows the
        // message, and a reply whose status is "fail" returns false too.
        if (tag >= 0 && resultBean != null && "success".equals(resultBean.getStatus())) {
            return true;
        }
        // Uses the server's message when it is non-empty; for a null or HTML reply the fixed
        // network message is shown instead.
        final String message = resultBean != null && !VerifyUtils.isNull(resultBean.getMessage())
                ? resultBean.getMessage() : "网络不给力，请稍后重试";
        // Posted to the main thread so this check can run on a worker thread; the dialog closes
        // and the toast shows after this method has already returned false.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadDialog.dismiss();
                CommonDialog.showToast(context, false, message);
            }
        });
        return false;
    }
}
