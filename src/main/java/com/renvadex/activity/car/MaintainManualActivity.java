/*
 * Runs the shared BaseActivity setup, then sets a fixed title; no content view is set here.
 */
package com.renvadex.activity.car;

import android.os.Bundle;

import com.renvadex.base.BaseActivity;

/**
 * 保养手册
 */
public class MaintainManualActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("保养手册");
    }
}
