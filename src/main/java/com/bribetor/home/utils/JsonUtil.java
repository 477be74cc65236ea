/*
 * Turns JSON text fields into display strings: the first picture path of an image array, or a list
 * joined with "、".
 */
package com.bribetor.home.utils;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the JSON text fields of the ticket and line lists.
 */
public class JsonUtil {

    /**
     * The path of the first picture of a JSON-array string of {filePath: ...} objects, e.g.
     * [{"filePath":"a/b.jpg"}] gives "a/b.jpg"; an empty array or empty text gives "".
     */
    public static String getImageUrl(String json) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        // The text must be a JSON array whose first element is an object with a filePath string.
        // Other shapes throw instead of returning "".
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        if (array.size() == 0) {
            return "";
        }
        return array.get(0).getAsJsonObject().get("filePath").getAsString();
    }

    /** Joins a list (or a JSON array text) into "a、b、c"; anything else as its text. */
    public static String getListToString(Object value) {
        if (value == null) {
            return "";
        }
        List<String> items = new ArrayList<>();
        if (value instanceof List) {
            for (Object o : (List<?>) value) {
                // String.valueOf turns a null element into "null", so [a, null] joins to "a、null".
                items.add(String.valueOf(o));
            }
        } else if (value instanceof String && ((String) value).trim().startsWith("[")) {
            for (JsonElement e : JsonParser.parseString((String) value).getAsJsonArray()) {
                items.add(e.getAsString());
            }
        } else {
            return String.valueOf(value);
        }
        return TextUtils.join("、", items);
    }
}
