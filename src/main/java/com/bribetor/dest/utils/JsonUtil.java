/*
 * Converts between JSON and objects with one shared Gson, turning runtime failures into null, and
 * adds two readers: one pulls a single key from an object, the other gets the first image path
 * from a file-list string.
 */
package com.bribetor.dest.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * Gson 转换工具
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    public static String objectToJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Returns null when the text does not parse as cls.
     */
    public static <T> T jsonToObject(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The value under key of a JSON object; with String.class a nested object or list comes back
     * as its JSON text. Null when absent.
     */
    public static <T> T getJsonObjectValue(String json, String key, Class<T> cls) {
        try {
            JsonElement value = JsonParser.parseString(json).getAsJsonObject().get(key);
            if (value == null || value.isJsonNull()) {
                return null;
            }
            if (cls == String.class) {
                // Primitives give their raw text, so the JSON string "a" becomes a without quotes,
                // while objects and arrays come back as compact JSON.
                return cls.cast(value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
            return gson.fromJson(value, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * scenic_pic / title_image hold a JSON list of files, e.g. [{"filePath":"ticket/a.jpg"}]:
     * gives the first filePath, or the text itself when it is a plain path.
     */
    public static String getImageUrl(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            if (element.isJsonArray()) {
                JsonArray array = element.getAsJsonArray();
                // An empty list gives ""; a first element without filePath throws, and the catch
                // returns the text as given.
                return array.size() == 0 ? "" : array.get(0).getAsJsonObject().get("filePath").getAsString();
            }
        } catch (RuntimeException e) {
            // not JSON: a plain path
        }
        // Also reached for JSON that is not an array, which is returned unchanged; null becomes
        // "".
        return json == null ? "" : json;
    }
}
