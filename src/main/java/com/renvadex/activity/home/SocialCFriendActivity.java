/*
 * After BaseActivity.onCreate registers the screen, only a fixed title is set; no layout is
 * inflated.
 */
package com.renvadex.activity.home;

import android.os.Bundle;

import com.renvadex.base.BaseActivity;

/**
 * 车友圈
 */
public class SocialCFriendActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("车友圈");
    }
}
