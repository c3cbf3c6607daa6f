/*
 * Shows a share prompt. On a button click it requests the car's dynamic data through HttpApi, and
 * when the host activity accepts the reply it shares the plate with latitude and longitude through
 * the system chooser. The host context must be a BaseActivity: its load dialog covers the request
 * and is dismissed on the UI thread before sharing. Subclasses pass their own title and hint to
 * the package-private constructor and may call share directly to skip the fetch.
 */
package com.renvadex.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renvadex.base.BaseActivity;
import com.renvadex.bean.CarDynamicBean;
import com.renvadex.main.R;
import com.renvadex.net.HttpApi;
import com.renvadex.okhttp.OkHttpWrapper;
import com.renvadex.sharedPreferences.SPAccounts;
import com.renvadex.utils.GsonUtils;

/**
 * 车辆位置分享：先取车辆动态（首页定位所用的接口），再分享车牌和经纬度；ControlShareDialog 以同样方式分享车辆控制
 */
public class PositionShareDialog extends Dialog implements View.OnClickListener, OkHttpWrapper.HttpResultCallBack {
    private String mTitle;
    private BaseActivity mActivity;

    public PositionShareDialog(Context context) {
        this(context, "车辆位置分享", "把车辆位置分享给好友");
    }

    PositionShareDialog(Context context, String title, String hint) {
        super(context);
        mTitle = title;
        // The cast throws ClassCastException for any context that is not a BaseActivity.
        mActivity = (BaseActivity) context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getContext(), R.layout.dialog_share, null);
        ((TextView) view.findViewById(R.id.tv_share_hint)).setText(hint);
        view.findViewById(R.id.bt_share).setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        // The share dialog closes before the request, and the activity's load dialog stays up
        // until a reply passes the check below.
        dismiss();
        mActivity.mCommonLoadDialog.show();
        HttpApi.getInstance().getCarDynamic(this);
    }

    @Override
    public void httpResultCallBack(int tag, String response, int statusCode) {
        // When checkResult rejects the reply, nothing is shared and the dismiss below is not
        // reached.
        if (!mActivity.checkResult(tag, response)) {
            return;
        }
        // Parsing runs on the thread that delivers the callback, and only the dialog dismiss and
        // the chooser start are moved to the UI thread.
        final CarDynamicBean car = GsonUtils.jsonToBean(response, CarDynamicBean.class);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity.mCommonLoadDialog.dismiss();
                share("，纬度" + car.getLat() + "，经度" + car.getLon());
            }
        });
    }

    /**
     * 分享“标题：车牌”及其后的文字
     */
    void share(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The text is the title, '：', the stored plate (empty when none is stored), then the
        // suffix. For example, lat 22.5 and lon 113.9 give '，纬度22.5，经度113.9' after the plate.
        intent.putExtra(Intent.EXTRA_TEXT, mTitle + "：" + SPAccounts.getString("carNum", "") + text);
        getContext().startActivity(Intent.createChooser(intent, mTitle));
    }
}
