/*
 * Screen size from the resource DisplayMetrics, and dp/px conversion that adds 0.5 before
 * truncating, e.g. 10dp at density 1.5 gives 15 px and 25 px at density 2 gives 13 dp.
 */
package com.bribetor.cp4a.baselib.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp/px 换算
 */
public class DestDisplayUtils {

    public static Point getDisplaySize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
