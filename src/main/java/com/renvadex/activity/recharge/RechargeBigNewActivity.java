/*
 * After BaseActivity.onCreate registers the screen, only a fixed title is set; no layout is
 * inflated.
 */
package com.renvadex.activity.recharge;

import android.os.Bundle;

import com.renvadex.base.BaseActivity;

/**
 * 流量充值
 */
public class RechargeBigNewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("流量充值");
    }
}
