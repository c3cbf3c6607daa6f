/*
 * A dialog without a title bar that shows progress while an air-conditioner command is being sent.
 * The constructor inflates the layout and keeps its text view, and show(String) fills that view
 * before showing the dialog.
 */
package com.renvadex.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renvadex.main.R;

/**
 * 空调指令下发中的进度框
 */
public class CommonDialogAirCommand extends Dialog {

    private TextView mTvContent;

    public CommonDialogAirCommand(Context context) {
        super(context);
        // Must run before setContentView, which the constructor calls last.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getContext(), R.layout.dialog_air_command, null);
        mTvContent = (TextView) view.findViewById(R.id.tv_air_command);
        setContentView(view);
    }

    public void show(String text) {
        mTvContent.setText(text);
        show();
    }
}
