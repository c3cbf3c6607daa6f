package com.renvadex.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.renvadex.main.R;
import com.renvadex.sharedPreferences.SPAccounts;

/**
 * 车辆位置分享
 */
public class PositionShareDialog extends Dialog implements View.OnClickListener {

    public PositionShareDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getContext(), R.layout.dialog_position_share, null);
        view.findViewById(R.id.bt_position_share).setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "车辆位置分享：" + SPAccounts.getString("carNum", ""));
        getContext().startActivity(Intent.createChooser(intent, "车辆位置分享"));
    }
}
