package com.bribetor;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import stubs.server.StubServer;

/**
 * Routes for tests, ARouter's and the server stand-in's. ARouter initialises once per JVM class loader and keeps the first test's Application; each test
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

    public interface Steps {
        void run() throws Exception;
    }

    /** Has the server stand-in answer path with answer while the steps run, then gives the route back. */
    @SuppressWarnings("unchecked")
    public static void answering(String path, StubServer.Handler answer, Steps steps) throws Exception {
        Field field = StubServer.class.getDeclaredField("ROUTES");
        field.setAccessible(true);
        StubServer.Handler real = ((Map<String, StubServer.Handler>) field.get(null)).get(path);
        StubServer.route(path, answer);
        try {
            steps.run();
        } finally {
            StubServer.route(path, real);
        }
    }
}
