/*
 * Test helpers that use reflection to reach into ARouter, StubServer and HttpRequest.
 * useCurrentApp points ARouter at the current test's Application. routes, restore and answering
 * swap a StubServer route while some steps run. land and calls wait until every Retrofit call has
 * finished and its callbacks have run. Tests wrap steps that need a special reply in answering,
 * and call land before checking results that depend on network calls.
 */
package com.bribetor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bribetor.http.core.HttpRequest;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import stubs.server.StubServer;

/**
 * Routes for tests, ARouter's and the server stand-in's, and the calls in flight to the stand-in. ARouter initialises once per JVM class loader and keeps the first test's Application; each test
 * has its own, so a test that navigates by route points ARouter at the current one first.
 */
public final class Routes {

    private Routes() {
    }

    public static void useCurrentApp() throws Exception {
        // The field is static, so setting it with a null target changes it for every later test in
        // the same class loader.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    public interface Steps {
        void run() throws Exception;
    }

    /** The server stand-in's routes by path. */
    @SuppressWarnings("unchecked")
    public static Map<String, StubServer.Handler> routes() throws ReflectiveOperationException {
        Field field = StubServer.class.getDeclaredField("ROUTES");
        field.setAccessible(true);
        // The live map itself comes back, so a removal through it changes what StubServer serves.
        return (Map<String, StubServer.Handler>) field.get(null);
    }

    /** Gives path its route back (null: it was a data/static file). */
    public static void restore(String path, StubServer.Handler real) throws ReflectiveOperationException {
        if (real == null) {
            routes().remove(path);
        } else {
            StubServer.route(path, real);
        }
    }

    /** Has the server stand-in answer path with answer while the steps run, then gives the route back. */
    public static void answering(String path, StubServer.Handler answer, Steps steps) throws Exception {
        // A null here means the path had no route before, and restore turns that back into a
        // removal.
        StubServer.Handler real = routes().get(path);
        StubServer.route(path, answer);
        try {
            steps.run();
        } finally {
            restore(path, real);
        }
    }

    /** Lets every call in flight land on the main looper, and the calls their answers start, before a test goes on or ends. */
    public static void land() throws InterruptedException {
        do {
            // Each round gets a fresh 10-second limit for the network calls to drain.
            long end = System.currentTimeMillis() + 10000;
            while (calls() > 0) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("calls still running");
                }
                Thread.sleep(10);
            }
            // Idling runs the queued callbacks, which may start new calls, so the outer loop
            // checks again.
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls() > 0);
    }

    /** Calls the apps' Retrofit clients are running or have queued. */
    @SuppressWarnings("unchecked")
    public static int calls() {
        try {
            Field f = HttpRequest.class.getDeclaredField("RETROFITS");
            f.setAccessible(true);
            int calls = 0;
            for (Retrofit r : ((Map<String, Retrofit>) f.get(null)).values()) {
                // Expects each Retrofit's call factory to be an OkHttpClient; its dispatcher
                // counts both running and waiting requests.
                Dispatcher d = ((OkHttpClient) r.callFactory()).dispatcher();
                calls += d.runningCallsCount() + d.queuedCallsCount();
            }
            return calls;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
