/*
 * Tests whether a string counts as empty.
 */
package com.renvadex.utils;

public class VerifyUtils {

    /**
     * null、空串或"null"
     */
    public static boolean isNull(String str) {
        // The literal text "null" is treated the same as a real null.
        return str == null || str.length() == 0 || "null".equals(str);
    }
}
