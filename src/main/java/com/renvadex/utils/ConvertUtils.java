/*
 * Converts dp to pixels using the system display density.
 */
package com.renvadex.utils;

import android.content.res.Resources;

public class ConvertUtils {

    public static float dpToPx(float dp) {
        // Example: 40 dp at density 3 gives 120.0 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
