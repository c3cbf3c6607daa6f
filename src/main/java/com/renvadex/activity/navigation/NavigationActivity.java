/*
 * Declares the intent extra key for incoming search data, then sets a fixed title after the base
 * setup.
 */
package com.renvadex.activity.navigation;

import android.os.Bundle;

import com.renvadex.base.BaseActivity;

/**
 * 导航
 */
public class NavigationActivity extends BaseActivity {
    /** 语音助手传入的 POI 搜索结果 */
    public static final String EXTRA_DATA = "extra_data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("导航");
    }
}
