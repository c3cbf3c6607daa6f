/*
 * Takes its title from the "title" intent extra after the base setup; with no such extra, null is
 * passed.
 */
package com.renvadex.activity.car;

import android.os.Bundle;

import com.renvadex.base.BaseActivity;

/**
 * 附近门店
 */
public class NearStoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 标题由调用方传入（加油站、停车场等）
        setTitle(getIntent().getStringExtra("title"));
    }
}
