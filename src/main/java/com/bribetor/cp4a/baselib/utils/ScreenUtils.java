/*
 * Reads pixel sizes from the context's resources: the full display height and the platform status
 * bar height.
 */
package com.bribetor.cp4a.baselib.utils;

import android.content.Context;

/**
 * 屏幕与状态栏高度
 */
public class ScreenUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the platform dimen was not found, so the height falls back to 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
