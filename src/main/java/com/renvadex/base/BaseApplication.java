/*
 * Keeps the running Application in a static field from onCreate on, installs CrashHandler at
 * startup, and offers a logout that clears stored account data, broadcasts a finish action and
 * closes every tracked page.
 */
package com.renvadex.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.renvadex.CrashHandler;
import com.renvadex.manager.ActivityManager;
import com.renvadex.sharedPreferences.SPAccounts;

/**
 * 应用入口
 */
public class BaseApplication extends Application {
    private static BaseApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both static getters return null until this assignment runs.
        sInstance = this;
        CrashHandler.getInstance().init(this);
    }

    public static BaseApplication getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return sInstance;
    }

    /**
     * 退出登录：清除账户信息，通知首页关闭，并关闭所有页面
     */
    public void logout(Context context) {
        SPAccounts.clear();
        context.sendBroadcast(new Intent("com.renvadex.finish"));
        ActivityManager.getInstance().finishAll();
    }
}
