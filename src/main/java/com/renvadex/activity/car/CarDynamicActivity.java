/*
 * After BaseActivity.onCreate registers the screen, only a fixed title is set; no layout is
 * inflated.
 */
package com.renvadex.activity.car;

import android.os.Bundle;

import com.renvadex.base.BaseActivity;

/**
 * 车辆动态
 */
public class CarDynamicActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("车辆动态");
    }
}
