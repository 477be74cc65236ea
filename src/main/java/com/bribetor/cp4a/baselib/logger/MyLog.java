/*
 * Debug logging under one fixed tag; null messages log as "null".
 */
package com.bribetor.cp4a.baselib.logger;

import android.util.Log;

public class MyLog {

    public static void d(String msg) {
        Log.d("cp4a", String.valueOf(msg));
    }
}
