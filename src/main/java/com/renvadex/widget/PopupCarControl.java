/*
 * A full-screen popup whose layout has a return button and five control images wired to this class
 * for clicks, two of them also for long clicks. Completion comes through an HTTP callback that
 * checks the result with the hosting activity. On success it posts the request tag to a handler,
 * which closes the activity's loading dialog and shows a toast. The context must be a
 * BaseActivity, because the constructor and the callback both cast it.
 */
package com.renvadex.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.renvadex.base.BaseActivity;
import com.renvadex.main.R;
import com.renvadex.okhttp.OkHttpWrapper;

public class PopupCarControl extends PopupWindow implements View.OnClickListener ,View.OnLongClickListener {
    private Context mContext;
    private View mView;
    private ImageView iv_carControl0,iv_carControl1,iv_carControl2,iv_carControl3,iv_carControl4;
    public CommonDialog mCommonLoadDialog;

    public PopupCarControl(Context context) {
        mContext = context;
        // Borrows the host activity's loading dialog so the handler can close it when a request
        // succeeds.
        mCommonLoadDialog = ((BaseActivity) mContext).mCommonLoadDialog;
        mView = View.inflate(context, R.layout.layout_popup_car_control, null);
        mView.findViewById(R.id.bt_return).setOnClickListener(this);
        mView.findViewById(R.id.iv_carControl0).setOnClickListener(this);
        mView.findViewById(R.id.iv_carControl1).setOnClickListener(this);
        mView.findViewById(R.id.iv_carControl2).setOnClickListener(this);
        mView.findViewById(R.id.iv_carControl3).setOnClickListener(this);
        mView.findViewById(R.id.iv_carControl4).setOnClickListener(this);
        mView.findViewById(R.id.iv_carControl2).setOnLongClickListener(this);
        mView.findViewById(R.id.iv_carControl4).setOnLongClickListener(this);
        setContentView(mView);
        setAnimationStyle(android.R.style.Animation_InputMethod);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // PopupWindow relies on a background to handle outside touches, so an empty ColorDrawable
        // is set together with outside-touchable and focusable.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
    }

    @Override
    public void onClick(View v) {
        //TODO:下发
    }

    private OkHttpWrapper.HttpResultCallBack mHttpResultCallBack = new OkHttpWrapper.HttpResultCallBack() {
        @Override
        public void httpResultCallBack(int tag, String result, int statusCode) {
            // Only results that pass the activity's check reach the handler. The tag becomes the
            // message's what value, which the handler never reads.
            if(((BaseActivity)mContext).checkResult(tag, result)) {
                mHandler.sendEmptyMessage(tag);
            }
        }
    };

    /**
     * The handler is created during construction, so it runs on the constructing thread's looper.
     * It moves the dismiss and the toast from the HTTP callback onto that thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mCommonLoadDialog.dismiss();
            CommonDialog.showToast(mContext,true,"下发成功");
        }
    };

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()){
            case R.id.iv_carControl2:
                //TODO:长按下发
                break;
            case R.id.iv_carControl4:
                //TODO:长按下发
                break;
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
