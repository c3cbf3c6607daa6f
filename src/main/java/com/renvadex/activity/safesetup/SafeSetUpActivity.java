/*
 * Runs the shared BaseActivity setup, then sets a fixed title; no content view is set here.
 */
package com.renvadex.activity.safesetup;

import android.os.Bundle;

import com.renvadex.base.BaseActivity;

/**
 * 安全设置
 */
public class SafeSetUpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("安全设置");
    }
}
