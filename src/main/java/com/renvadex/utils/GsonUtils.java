/*
 * Parses server replies with one shared Gson: jsonToBean reads the "obj" field, jsonToBeanDirect
 * and jsonToResultBean read the whole reply, and jsonToList reads one array. The first three turn
 * any parse error into null, while jsonToList lets errors reach the caller.
 */
package com.renvadex.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.renvadex.bean.ResultBean;

import java.util.ArrayList;
import java.util.List;

public class GsonUtils {
    private static final Gson mGson = new Gson();

    /**
     * 解析回复中的"obj"，失败返回null
     */
    public static <T> T jsonToBean(String json, Class<T> cls) {
        try {
            // Needs the reply to be a JSON object; a missing "obj" field gives a null element,
            // which produces null.
            return mGson.fromJson(JsonParser.parseString(json).getAsJsonObject().get("obj"), cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解析整个回复，失败返回null
     */
    public static <T> T jsonToBeanDirect(String json, Class<T> cls) {
        try {
            return mGson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 解析json中key对应的数组；格式不对时抛出异常
     */
    public static <T> List<T> jsonToList(String key, String json, Class<T> cls) {
        // A missing key gives a null array and the loop then throws, as do a non-object reply or a
        // non-array value.
        JsonArray array = JsonParser.parseString(json).getAsJsonObject().getAsJsonArray(key);
        List<T> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(mGson.fromJson(element, cls));
        }
        return list;
    }

    /**
     * 不是JSON时返回null
     */
    public static ResultBean jsonToResultBean(String json) {
        return jsonToBeanDirect(json, ResultBean.class);
    }
}
