/*
 * Reads app details from the PackageManager, returning a fallback instead of throwing when a
 * package is not found.
 */
package com.bribetor.cp4a.baselib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppInfoUtils {

    /**
     * @return versionCode，失败时 -1
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // -1 only when this app's own package is not found.
            return -1;
        }
    }

    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            // String.valueOf turns the CharSequence label into a String.
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package reads as its own package name.
            return packageName;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
