/*
 * Runs the shared BaseActivity setup, then sets a fixed title; no content view is set here.
 */
package com.renvadex.activity.clue;

import android.os.Bundle;

import com.renvadex.base.BaseActivity;

/**
 * 线索认证
 */
public class ClueAttestationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("线索认证");
    }
}
