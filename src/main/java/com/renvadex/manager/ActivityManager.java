/*
 * Tracks open Activities in two lists held by one eagerly created instance. Pages leave both lists
 * through removeAtivity. finishAllTemp closes only the temporary pages, while finishAll closes
 * everything.
 */
package com.renvadex.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面管理：所有BaseActivity，以及流程中需要一起关闭的临时页面
 */
public class ActivityManager {
    private static ActivityManager sInstance = new ActivityManager();
    private List<Activity> mActivities = new ArrayList<>();
    private List<Activity> mTempActivities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        // There is no duplicate check, so adding the same Activity twice needs two removes,
        // because List.remove drops only the first match.
        mActivities.add(activity);
    }

    public void removeAtivity(Activity activity) {
        mActivities.remove(activity);
        mTempActivities.remove(activity);
    }

    public void addTemp(Activity activity) {
        mTempActivities.add(activity);
    }

    /**
     * 关闭所有临时页面
     */
    public void finishAllTemp() {
        // Iterating a copy means a removeAtivity call during the loop cannot throw
        // ConcurrentModificationException. Finished temp pages stay in mActivities until they are
        // removed.
        for (Activity activity : new ArrayList<>(mTempActivities)) {
            activity.finish();
        }
        mTempActivities.clear();
    }

    /**
     * 关闭所有页面（退出登录）
     */
    public void finishAll() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
        mTempActivities.clear();
    }
}
