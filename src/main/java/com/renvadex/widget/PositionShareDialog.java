package com.renvadex.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renvadex.main.R;
import com.renvadex.sharedPreferences.SPAccounts;

/**
 * 车辆位置分享；ControlShareDialog 以同样方式分享车辆控制
 */
public class PositionShareDialog extends Dialog implements View.OnClickListener {
    private String mTitle;

    public PositionShareDialog(Context context) {
        this(context, "车辆位置分享", "把车辆位置分享给好友");
    }

    PositionShareDialog(Context context, String title, String hint) {
        super(context);
        mTitle = title;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getContext(), R.layout.dialog_share, null);
        ((TextView) view.findViewById(R.id.tv_share_hint)).setText(hint);
        view.findViewById(R.id.bt_share).setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, mTitle + "：" + SPAccounts.getString("carNum", ""));
        getContext().startActivity(Intent.createChooser(intent, mTitle));
    }
}
