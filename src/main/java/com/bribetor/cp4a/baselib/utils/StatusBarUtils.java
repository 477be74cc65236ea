/*
 * Adjusts an activity window's status bar: drawing content beneath a transparent bar, switching
 * icon text between dark and light, tinting it from a color resource, and padding a view by the
 * bar height. Each call changes the window only on API levels that support it, and transparencyBar
 * falls back to a translucent bar on older devices.
 */
package com.bribetor.cp4a.baselib.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：透明、文字颜色、背景色与顶部留白
 */
public class StatusBarUtils {

    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared because while it is set the transparent color set
            // below has no effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Existing visibility flags are kept; the two layout flags let content extend under
            // the status bar while insets stay stable.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // setStatusBarColor takes effect only while this flag is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * @param dark true 深色文字
     */
    public static void setStatusBarStyle(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit is toggled, so other bits, such as the layout flags
            // from transparencyBar, survive.
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setStatusBarColor(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorId));
        }
    }

    /**
     * 顶部增加状态栏高度的内边距
     */
    public static void setTopPadding(View view) {
        // Adds to the existing top padding, so calling it twice on the same view pads it twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + ScreenUtils.getStatusHeight(view.getContext()),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
