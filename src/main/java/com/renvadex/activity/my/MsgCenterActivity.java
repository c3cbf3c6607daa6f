/*
 * Performs the base activity setup, then gives the screen a fixed title and no content view.
 */
package com.renvadex.activity.my;

import android.os.Bundle;

import com.renvadex.base.BaseActivity;

/**
 * 消息中心
 */
public class MsgCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("消息中心");
    }
}
