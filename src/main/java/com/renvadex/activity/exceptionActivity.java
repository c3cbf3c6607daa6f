/*
 * Builds its content in code: a TextView holding the string stored under "uncaughtException" in
 * SPAccounts, wrapped in a ScrollView so a long stack trace can be scrolled, with an empty view
 * when nothing is stored.
 */
package com.renvadex.activity;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renvadex.base.BaseActivity;
import com.renvadex.sharedPreferences.SPAccounts;

/**
 * 异常信息：显示 CrashHandler 保存的最近一次崩溃堆栈
 */
public class exceptionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("异常信息");
        TextView textView = new TextView(this);
        textView.setText(SPAccounts.getString("uncaughtException", ""));
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
