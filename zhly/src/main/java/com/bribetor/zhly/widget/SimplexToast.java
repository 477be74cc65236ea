/*
 * Keeps one shared Toast and reuses it for every message, so a new call changes the text, duration
 * and gravity of the toast already showing instead of queueing another. init creates the toast on
 * first use and records its default vertical offset, which each later call reapplies. Every show
 * overload funnels into the four-argument form, which defaults to bottom gravity and short
 * duration.
 */
package com.bribetor.zhly.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 只有一个实例的Toast，无论调用多少次只显示一个，如果已经显示了，再次调用只修改显示内容及Duration，
 * 如调用{@link #show(String)}, {@link #show(String, int)}, {@link #show(Context, String, int)},
 * {@link #show(Context, int)}等方法
 *
 * 注意，每次调用都会重新设置Gravity
 */
public class SimplexToast {

    private static Toast mToast;

    /**
     * Platform default offset from the first toast; reapplying it keeps the usual spacing when
     * gravity changes.
     */
    private static int yOffset;

    private static long nextTimeMillis;

    private SimplexToast(Context context) {

    }

    public static Toast init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context should not be null!!!");
        }
        if (mToast == null) {
            mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            yOffset = mToast.getYOffset();
        }
        // These resets run on every init, not just the first, so init also restores the defaults.
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.BOTTOM, 0, yOffset);
        mToast.setMargin(0f, 0f);
        return mToast;
    }

    public static void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /**
     * Passes no context, so it needs the toast to exist already from init or an earlier show with
     * a Context.
     */
    public static void show(String text, int duration) {
        show(null, text, Gravity.BOTTOM, duration);
    }

    public static void show(Context context, int resId) {
        show(context, context.getResources().getString(resId));
    }

    public static void show(Context context, String text) {
        show(context, text, Gravity.BOTTOM);
    }

    public static void show(Context context, String text, int gravity) {
        show(context, text, gravity, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String text, int gravity, int duration) {
        long currentTimeMillis = System.currentTimeMillis();
        // 单例模式，只有一个Toast，直接修改text和duration就行了
        if (mToast == null) {
            init(context.getApplicationContext());
        }
        mToast.setText(text);
        mToast.setDuration(duration);
        mToast.setGravity(gravity, 0, yOffset);
        // 2000 ms after now for a short toast, 3500 ms for a long one.
        nextTimeMillis = currentTimeMillis + (duration == Toast.LENGTH_LONG ? 3500 : 2000);
        mToast.show();
    }
}
