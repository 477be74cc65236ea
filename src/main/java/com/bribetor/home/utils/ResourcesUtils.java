/*
 * Holds the application Context in a static field so that resources and strings can be read
 * without passing a Context around. init must run before any getter, because otherwise getContext
 * throws.
 */
package com.bribetor.home.utils;

import android.content.Context;
import android.content.res.Resources;

public class ResourcesUtils {
    private ResourcesUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    private static Context context = null;

    public static void init(Context context) {
        // Storing the application context keeps it independent of whichever component passed it
        // in.
        ResourcesUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context != null) return context;
        // Every getter goes through this method, so all of them fail the same way when init has
        // not been called.
        throw new NullPointerException("u should init first");
    }

    public static Resources getResource() {
        return getContext().getResources();
    }

    public static String getString(int id) {
        return getResource().getString(id);
    }

}
