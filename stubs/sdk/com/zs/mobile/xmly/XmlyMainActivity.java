/*
 * Stand-in for the Ximalaya music module's main screen (a streaming service that is not here):
 * a plain screen with the title "高保真音乐" saying that nothing is playing.
 */
package com.zs.mobile.xmly;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XmlyMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("高保真音乐");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setText("高保真音乐");
        title.setTextSize(20);
        TextView state = new TextView(this);
        state.setText("当前没有正在播放的节目");
        layout.addView(title);
        layout.addView(state);
        setContentView(layout);
    }
}
