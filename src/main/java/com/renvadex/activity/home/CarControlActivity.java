/*
 * Extends FloatBaseActivity rather than BaseActivity, inflates activity_car_control as its content
 * and then sets a fixed title.
 */
package com.renvadex.activity.home;

import android.os.Bundle;

import com.renvadex.base.FloatBaseActivity;
import com.renvadex.main.R;

/**
 * 车控
 */
public class CarControlActivity extends FloatBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_control);
        setTitle("车控");
    }
}
