/*
 * Reuses the share dialog's layout with its own title and hint. On a button click it shares only
 * the title and plate, with no position fetch, and then passes the running share count to the
 * callback.
 */
package com.renvadex.widget;

import android.content.Context;
import android.view.View;

/**
 * 车辆控制分享，每分享一次把累计次数回调给调用方
 */
public class ControlShareDialog extends PositionShareDialog {

    private DialogCallback mCallBack;
    private int mShareRecordCount = 0;//本对话框已分享次数

    public interface DialogCallback {
        void callBack(int shareRecordCount);
    }

    public ControlShareDialog(Context context, DialogCallback callBack) {
        super(context, "车辆控制分享", "把车辆控制分享给好友");
        mCallBack = callBack;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        share("");
        // The count belongs to this dialog instance, so it starts again at 1 in every new dialog.
        mShareRecordCount++;
        mCallBack.callBack(mShareRecordCount);
    }

    public void close() {
        dismiss();
    }
}
