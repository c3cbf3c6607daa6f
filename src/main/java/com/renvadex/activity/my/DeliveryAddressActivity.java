/*
 * After BaseActivity.onCreate registers the screen, only a fixed title is set; no layout is
 * inflated.
 */
package com.renvadex.activity.my;

import android.os.Bundle;

import com.renvadex.base.BaseActivity;

/**
 * 收货地址
 */
public class DeliveryAddressActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("收货地址");
    }
}
