/*
 * Performs the base activity setup, then gives the screen a fixed title and no content view.
 */
package com.renvadex.activity.recharge;

import android.os.Bundle;

import com.renvadex.base.BaseActivity;

/**
 * 续费
 */
public class RechargeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("续费");
    }
}
