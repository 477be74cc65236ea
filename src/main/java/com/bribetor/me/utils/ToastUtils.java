/*
 * Shows short, centered toasts from either a string or a resource id, replacing any toast still on
 * screen. init must run first, since both show methods build their toasts from the stored context.
 */
package com.bribetor.me.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.bribetor.cp4a.baselib.utils.StringUtils;

/**
 * Toast工具类
 */
public class ToastUtils {

    private static Toast toast;
    private static Context sContext;

    /**
     * 初始化
     */
    public static void init(Context context) {
        // Keeps the application context, so the static field does not hold on to an Activity.
        sContext = context.getApplicationContext();
    }

    /**
     * 弹出Toast
     */
    public static void show(int resId) {

        if (StringUtils.isObjectEmpty(resId))
            return;

        if (toast == null) {
            toast = Toast.makeText(sContext, ValuesGainUtil.getInstance().getValuesStr(sContext, resId), Toast.LENGTH_SHORT);
        } else {

            // Cancelling the previous toast before making a new one makes rapid calls replace the
            // message instead of queueing behind it.
            toast.cancel();
            toast = Toast.makeText(sContext, ValuesGainUtil.getInstance().getValuesStr(sContext, resId), Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.CENTER,0,0);
        toast.setText("" + ValuesGainUtil.getInstance().getValuesStr(sContext, resId));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }


    /**
     * 弹出toast
     */
    public static void show(String msg) {

        // A message that StringUtils.isObjectEmpty judges empty shows nothing.
        if (StringUtils.isObjectEmpty(msg))
            return;

        if (toast == null) {

            toast = Toast.makeText(sContext, msg, Toast.LENGTH_SHORT);
        } else {

            toast.cancel();
            toast = Toast.makeText(sContext, msg, Toast.LENGTH_SHORT);
        }
        toast.setGravity(Gravity.CENTER,0,0);
        toast.setText(msg);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
