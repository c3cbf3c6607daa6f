/*
 * Activity that only sets its title to the social label on creation; everything else comes from
 * BaseActivity.
 */
package com.renvadex.fragment.social;

import android.os.Bundle;

import com.renvadex.base.BaseActivity;

/**
 * 社交（名为 Fragment，实为 Activity，由首页第二菜单和语音助手打开）
 */
public class SocialFragment extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("社交");
    }
}
