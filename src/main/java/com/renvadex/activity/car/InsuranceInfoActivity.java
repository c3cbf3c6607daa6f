/*
 * After BaseActivity.onCreate registers the screen, only a fixed title is set; no layout is
 * inflated.
 */
package com.renvadex.activity.car;

import android.os.Bundle;

import com.renvadex.base.BaseActivity;

/**
 * 保险信息
 */
public class InsuranceInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("保险信息");
    }
}
