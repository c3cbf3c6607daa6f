/*
 * Start screen Activity that hands HomepageFragment and its icon to showPage; showPage also
 * requires the page to be a share dialog callback.
 */
package com.renvadex.fragment;

import android.os.Bundle;

import com.renvadex.main.R;

/**
 * 首页（启动页）：显示 HomepageFragment
 */
public class HomeFragment extends FloatPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(new HomepageFragment(), R.mipmap.home_page);
    }
}
