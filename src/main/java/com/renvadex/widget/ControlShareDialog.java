package com.renvadex.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.renvadex.main.R;
import com.renvadex.sharedPreferences.SPAccounts;

/**
 * 车辆控制分享，每分享一次把累计次数回调给调用方
 */
public class ControlShareDialog extends Dialog implements View.OnClickListener {

    private DialogCallback mCallBack;
    private int mShareRecordCount = 0;//本对话框已分享次数

    public interface DialogCallback {
        void callBack(int shareRecordCount);
    }

    public ControlShareDialog(Context context, DialogCallback callBack) {
        super(context);
        mCallBack = callBack;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getContext(), R.layout.dialog_control_share, null);
        view.findViewById(R.id.bt_control_share).setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "车辆控制分享：" + SPAccounts.getString("carNum", ""));
        getContext().startActivity(Intent.createChooser(intent, "车辆控制分享"));
        mShareRecordCount++;
        mCallBack.callBack(mShareRecordCount);
    }

    public void close() {
        dismiss();
    }
}
