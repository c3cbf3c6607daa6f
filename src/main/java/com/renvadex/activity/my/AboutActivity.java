/*
 * Performs the base activity setup, then gives the screen a fixed title, no content view.
 */
package com.renvadex.activity.my;

import android.os.Bundle;

import com.renvadex.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("关于我们");
    }
}
