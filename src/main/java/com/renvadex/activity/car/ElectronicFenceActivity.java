/*
 * Performs the base activity setup, then gives the screen a fixed title and no content view.
 */
package com.renvadex.activity.car;

import android.os.Bundle;

import com.renvadex.base.BaseActivity;

/**
 * 电子围栏
 */
public class ElectronicFenceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("电子围栏");
    }
}
