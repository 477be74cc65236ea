/*
 * Encodes text as UTF-8 and then as Base64 without line breaks; null passes through as null, and
 * "ab" gives "YWI=".
 */
package com.bribetor.zhly.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Base64 of the UTF-8 text, on one line, for the credentials the login and register calls send. */
public class Base64Encode {

    public static String base64Encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
