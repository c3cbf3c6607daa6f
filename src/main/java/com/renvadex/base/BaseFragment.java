/*
 * Base for fragments that run a request behind a loading dialog: onCreate builds the dialog, and
 * replies posted to mCommonHandler close it on the main thread. Subclasses then handle each reply
 * by overriding messageCallBack.
 */
package com.renvadex.base;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renvadex.widget.CommonDialog;

public class BaseFragment extends Fragment {
    public CommonDialog mCommonLoadDialog;

    /**
     * 主线程Handler：先关闭加载框，再交给messageCallBack
     */
    public Handler mCommonHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Every message dismisses the dialog first, whatever its what code, so the dialog must
            // already exist, which onCreate ensures.
            mCommonLoadDialog.dismiss();
            messageCallBack(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCommonLoadDialog = new CommonDialog(getActivity());
    }

    public void messageCallBack(Message msg) {
    }

    public boolean checkResult(String result) {
        // Tag 0 is used when the caller has none.
        return checkResult(0, result);
    }

    public boolean checkResult(int tag, String result) {
        return BaseActivity.checkReply(getActivity(), mCommonLoadDialog, tag, result);
    }
}
