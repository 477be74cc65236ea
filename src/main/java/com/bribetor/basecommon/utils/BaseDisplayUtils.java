/*
 * Fills a Point from the default display of the window manager service, so the context must be
 * able to supply that service.
 */
package com.bribetor.basecommon.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * 屏幕尺寸
 */
public class BaseDisplayUtils {

    /**
     * x = screen width, y = screen height, in pixels.
     */
    public static Point getDisplaySize(Context context) {
        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
        return point;
    }
}
