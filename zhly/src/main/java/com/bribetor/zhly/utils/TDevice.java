/*
 * Static helpers over the system resources, the input method service and the package manager; none
 * of them keeps state.
 */
package com.bribetor.zhly.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bribetor.zhly.AppApplication;

/** Device helpers: dp conversion, status-bar height, keyboard, the app's version code. */
public class TDevice {

    public static float dp2px(float dp) {
        // Uses the system display metrics, not a context's: 8 dp at density 2.5 gives 20.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework dimen by name; if it is not found, the height reported is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void closeKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static int getVersionCode() {
        Context context = AppApplication.context();
        try {
            // The app asks about its own package, so the NameNotFoundException branch that returns
            // 0 is only a fallback.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
