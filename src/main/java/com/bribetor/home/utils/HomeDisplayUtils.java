/*
 * Reads the default display's size through the window manager service.
 */
package com.bribetor.home.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Screen size helper.
 */
public class HomeDisplayUtils {

    /** The display size in pixels; x is the width. */
    public static Point getDisplaySize(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Display.getSize follows the current rotation and may leave out system decoration such as
        // the navigation bar.
        wm.getDefaultDisplay().getSize(point);
        return point;
    }
}
