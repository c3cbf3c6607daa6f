/*
 * Runs the shared BaseActivity setup, then sets a fixed title; no content view is set here.
 */
package com.renvadex.activity.navigation;

import android.os.Bundle;

import com.renvadex.base.BaseActivity;

/**
 * 离线地图
 */
public class OfflineMapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("离线地图");
    }
}
