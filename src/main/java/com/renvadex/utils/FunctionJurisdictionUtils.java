/*
 * Checks a per-feature switch stored in the cardFunctions string and shows a toast when the
 * feature is off.
 */
package com.renvadex.utils;

import android.content.Context;

import com.renvadex.sharedPreferences.SPAccounts;
import com.renvadex.widget.CommonDialog;

/**
 * 功能权限：cardFunctions每个字符对应一个功能编号，'0'为关闭
 */
public class FunctionJurisdictionUtils {

    /**
     * @return true 没有该功能权限（已提示）
     */
    public static boolean getJurisdiction(int function, Context context) {
        String functions = SPAccounts.getString("cardFunctions", "");
        // Example: with "1011", function 1 is blocked and function 5 is allowed, because any index
        // past the end, or an empty string, counts as allowed.
        if (function < functions.length() && functions.charAt(function) == '0') {
            CommonDialog.showToast(context, false, "您的账户没有该功能权限");
            return true;
        }
        return false;
    }
}
