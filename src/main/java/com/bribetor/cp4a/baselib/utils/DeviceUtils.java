/*
 * Reports the screen area as a Rect anchored at the origin and sized from the display metrics of
 * the context's resources.
 */
package com.bribetor.cp4a.baselib.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * 设备屏幕区域
 */
public class DeviceUtils {

    public static Rect getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Rect(0, 0, dm.widthPixels, dm.heightPixels);
    }
}
