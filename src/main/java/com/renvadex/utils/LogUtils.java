/*
 * Writes a tagged message to logcat at debug level.
 */
package com.renvadex.utils;

import android.util.Log;

public class LogUtils {

    public static void showResult(String tag, String msg) {
        Log.d(tag, msg);
    }
}
