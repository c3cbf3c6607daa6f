/*
 * After BaseActivity.onCreate registers the screen, only a fixed title is set; no layout is
 * inflated.
 */
package com.renvadex.activity.selfdriving;

import android.os.Bundle;

import com.renvadex.base.BaseActivity;

/**
 * 自驾游
 */
public class SelfParadeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("自驾游");
    }
}
