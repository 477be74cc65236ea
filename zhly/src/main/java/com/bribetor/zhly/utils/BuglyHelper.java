/*
 * Configures the Beta upgrade settings of Bugly, then starts Bugly with the application context.
 */
package com.bribetor.zhly.utils;

import com.bribetor.zhly.AppApplication;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

/** Starts Bugly with its upgrade module, which checks for a new version and reports to the listener. */
public class BuglyHelper {

    private static final String APP_ID = "YOUR_BUGLY_APP_ID";

    public static void initBuglyUpgrade(UpgradeStateListener listener) {
        // These static settings are assigned before Bugly.init so that the upgrade check starts
        // with them; initDelay 0 means no wait.
        Beta.upgradeStateListener = listener;
        Beta.autoCheckUpgrade = true;
        Beta.initDelay = 0;
        Bugly.init(AppApplication.context(), APP_ID, false);
    }
}
