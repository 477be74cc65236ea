/*
 * Wraps one shared Gson instance that turns objects and lists into JSON text and parses text back
 * into a given class.
 */
package com.bribetor.cp4a.baselib.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

/**
 * Gson 序列化工具
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static String objectToJson(Object object) {
        return GSON.toJson(object);
    }

    public static String listToJson(List<?> list) {
        return GSON.toJson(list);
    }

    /**
     * 解析失败或内容为空时返回 null
     */
    public static <T> T jsonToObject(String json, Class<T> clazz) {
        // Uses StringUtils.isObjectEmpty, so both null and a zero-length string return null before
        // Gson is reached.
        if (StringUtils.isObjectEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
