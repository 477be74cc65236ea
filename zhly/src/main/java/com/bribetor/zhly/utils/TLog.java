/*
 * Sends every message to Log.d under the tag "zhly".
 */
package com.bribetor.zhly.utils;

import android.util.Log;

/** Debug log under one tag. */
public class TLog {

    public static final String LOG_TAG = "zhly";

    public static void log(String msg) {
        Log.d(LOG_TAG, msg);
    }
}
