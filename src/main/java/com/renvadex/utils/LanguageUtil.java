/*
 * Reports whether the current configuration language is English.
 */
package com.renvadex.utils;

import android.content.Context;

public class LanguageUtil {

    /**
     * @return 1 英文，0 其他（中文）
     */
    public static int getLocale(Context context) {
        // Only the language code "en" gives 1; every other language gives 0.
        return "en".equals(context.getResources().getConfiguration().locale.getLanguage()) ? 1 : 0;
    }
}
