/*
 * Mine screen Activity: passes MineFragment and the personal centre icon to showPage right after
 * onCreate.
 */
package com.renvadex.fragment;

import android.os.Bundle;

import com.renvadex.main.R;

/**
 * 我的：显示 MineFragment
 */
public class MyFragment extends FloatPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPage(new MineFragment(), R.mipmap.personal_centre);
    }
}
