/*
 * Performs the base activity setup, then gives the screen a fixed title and no content view.
 */
package com.renvadex.activity.home;

import android.os.Bundle;

import com.renvadex.base.BaseActivity;

/**
 * 积分明细
 */
public class IntegralDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("积分明细");
    }
}
