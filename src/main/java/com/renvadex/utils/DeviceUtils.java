/*
 * Reads the device IMEI and turns every failure into an empty string.
 */
package com.renvadex.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtils {

    /**
     * 设备IMEI，系统拒绝时返回""
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Can throw when the permission is missing; the catch below covers that and any other
            // error.
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }
}
