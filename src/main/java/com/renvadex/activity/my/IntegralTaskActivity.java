/*
 * Runs the shared BaseActivity setup, then sets a fixed title; no content view is set here.
 */
package com.renvadex.activity.my;

import android.os.Bundle;

import com.renvadex.base.BaseActivity;

/**
 * 积分任务
 */
public class IntegralTaskActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("积分任务");
    }
}
