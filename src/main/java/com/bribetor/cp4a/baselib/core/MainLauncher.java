/*
 * Reads the MODULE_NAME meta-data from the manifest and forwards to that module's
 * "/<name>/launcher" ARouter route. It then finishes, leaving nothing on the back stack.
 */
package com.bribetor.cp4a.baselib.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;

public class MainLauncher extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept only when the package lookup throws.
        String moduleName = "app";
        try {
            ApplicationInfo app = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            moduleName = app.metaData.getString("MODULE_NAME");
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
        ARouter.getInstance().build("/" + moduleName + "/launcher").navigation();
        finish();
    }
}
