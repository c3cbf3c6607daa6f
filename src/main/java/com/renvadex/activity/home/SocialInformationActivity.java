/*
 * Runs the shared BaseActivity setup, then sets a fixed title; no content view is set here.
 */
package com.renvadex.activity.home;

import android.os.Bundle;

import com.renvadex.base.BaseActivity;

/**
 * 资讯
 */
public class SocialInformationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("资讯");
    }
}
