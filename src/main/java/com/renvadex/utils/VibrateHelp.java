/*
 * Vibrates the device once for a set time.
 */
package com.renvadex.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibrateHelp {

    /**
     * 震动ms毫秒
     */
    public static void vSimple(Context context, int ms) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The duration passes straight through as milliseconds.
        vibrator.vibrate(ms);
    }
}
