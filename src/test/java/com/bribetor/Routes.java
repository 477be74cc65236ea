package com.bribetor;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * ARouter initialises once per JVM class loader and keeps the first test's Application; each test
 * has its own, so a test that navigates by route points ARouter at the current one first.
 */
public final class Routes {

    private Routes() {
    }

    public static void useCurrentApp() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }
}
