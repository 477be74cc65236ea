/*
 * Empty callbacks; PermissionUtil calls the no-argument onPermissionGranted alone, or any granted
 * subset followed by onPermissionDenied or onRationalShow.
 */
package com.bribetor.cp4a.baselib.permission;

/**
 * 权限请求结果回调，按需覆写
 */
public class PermissionResultAdapter {

    /**
     * 为 true 时，用户拒绝但系统建议说明理由的权限走 onRationalShow，否则走 onPermissionDenied
     */
    final boolean showRational;

    public PermissionResultAdapter(boolean showRational) {
        this.showRational = showRational;
    }

    /**
     * 全部权限已授予
     */
    public void onPermissionGranted() {
    }

    /**
     * 部分权限已授予
     */
    public void onPermissionGranted(String... permissions) {
    }

    public void onPermissionDenied(String... permissions) {
    }

    /**
     * Receives rationale cases only when no permission was plainly denied.
     */
    public void onRationalShow(String... permissions) {
    }
}
