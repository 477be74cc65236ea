/*
 * One shared instance holds a weak reference to the current activity and at most one pending
 * callback. request asks only for permissions not yet held and answers at once when none are
 * missing; otherwise it stores the callback and shows the system prompt, and BaseActivity passes
 * the answer back to be sorted into granted, denied or rationale. A second request before the
 * answer replaces the first callback, which never hears back.
 */
package com.bribetor.cp4a.baselib.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：向当前 Activity 申请，结果由 BaseActivity 转交
 */
public class PermissionUtil {

    private static final int REQUEST_CODE = 0x51;
    private static PermissionUtil instance;
    /**
     * Starts empty, so a request before any attach returns without calling back.
     */
    private WeakReference<Activity> mActivity = new WeakReference<>(null);
    private PermissionResultAdapter mPending;

    public static PermissionUtil getInstance() {
        if (instance == null) {
            instance = new PermissionUtil();
        }
        return instance;
    }

    /**
     * 记录当前前台 Activity
     */
    public void attach(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public void request(String[] permissions, PermissionResultAdapter callback) {
        Activity activity = mActivity.get();
        if (activity == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        // An empty permissions array also lands here.
        if (missing.isEmpty()) {
            callback.onPermissionGranted();
            return;
        }
        mPending = callback;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes and empty results, which Android sends when the prompt is cancelled,
        // are ignored and leave the callback pending.
        if (requestCode != REQUEST_CODE || mPending == null || grantResults.length == 0) {
            return;
        }
        PermissionResultAdapter callback = mPending;
        // Cleared before calling out so a callback can start a new request.
        mPending = null;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> rational = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else if (callback.showRational && ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                rational.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty() && rational.isEmpty()) {
            callback.onPermissionGranted();
            return;
        }
        if (!granted.isEmpty()) {
            callback.onPermissionGranted(granted.toArray(new String[0]));
        }
        // When both lists are non-empty only the denied ones are reported.
        if (!denied.isEmpty()) {
            callback.onPermissionDenied(denied.toArray(new String[0]));
        } else {
            callback.onRationalShow(rational.toArray(new String[0]));
        }
    }

    /**
     * 提示去系统设置中授予权限
     */
    public void showSystemPermissionsSettingDialog(String message, Activity activity) {
        // Opens the app's system settings page; nothing here re-checks permissions when the user
        // returns.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName()))))
                .setNegativeButton("取消", null)
                .show();
    }
}
