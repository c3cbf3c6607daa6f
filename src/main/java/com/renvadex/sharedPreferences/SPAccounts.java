/*
 * Keeps account data as strings in the private "accounts" SharedPreferences file, reached through
 * the application context so callers need no Context of their own. Every write uses commit, so it
 * is on disk when the method returns; clear wipes the whole file, personal info and any other keys
 * together.
 */
package com.renvadex.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvadex.base.BaseApplication;
import com.renvadex.bean.PersonalInfoBean;

/**
 * 账户信息存储
 */
public class SPAccounts {
    private static final String NAME = "accounts";

    private static SharedPreferences getSP() {
        return BaseApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getSP().getString(key, defValue);
    }

    public static void put(String key, String value) {
        // commit writes synchronously on the calling thread, so a caller that reads straight after
        // sees the value.
        getSP().edit().putString(key, value).commit();
    }

    /**
     * 整数也按字符串保存，getString可直接读取
     */
    public static void put(String key, int value) {
        // Example: put("age", 30) stores "30", which getString("age", "") returns as "30".
        put(key, String.valueOf(value));
    }

    /**
     * 保存个人信息（10021的obj）
     */
    public static void putPersonalInfo(PersonalInfoBean bean) {
        if (bean == null) {
            return;
        }
        // All fields go into one editor and one commit, so they are written together;
        // cardFunctions is the string FunctionJurisdictionUtils reads later.
        getSP().edit()
                .putString("nickName", bean.getNickName())
                .putString("cellPhone", bean.getCellPhone())
                .putString("carNum", bean.getCarNum())
                .putString("carId", bean.getCarId())
                .putString("carDId", bean.getCarDId())
                .putString("obdType", bean.getObdType())
                .putString("header", bean.getHeader())
                .putString("carLogo", bean.getCarLogo())
                .putString("name", bean.getName())
                .putString("carBindingTime", bean.getCarBindingTime())
                .putString("cardFunctions", bean.getCardFunctions())
                .commit();
    }

    public static void clear() {
        getSP().edit().clear().commit();
    }
}
