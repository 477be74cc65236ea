package com.bribetor.me;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bribetor.cp4a.baselib.utils.SPUtils;
import com.bribetor.me.api.MeServer;
import com.bribetor.me.model.UserModel;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.server.MeRoutes;
import stubs.server.StubServer;

/** Shared steps of the Me tests: waiting on the network and signing in through the stand-in. */
final class MeTestSupport {

    private MeTestSupport() {
    }

    /** Runs the main looper (and its clock) until the condition holds, at most ~10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** Signs a registered phone in through MeServer (code read from the stand-in's "SMS") and stores the token. */
    static String signIn(String phone) throws InterruptedException {
        AtomicReference<String> sent = new AtomicReference<>();
        MeServer.getCode("", phone, callback(sent));
        waitFor(() -> sent.get() != null);
        AtomicReference<UserModel> user = new AtomicReference<>();
        MeServer.login("", "public", "mobile", MeRoutes.sentCode(phone), phone, callback(user));
        waitFor(() -> user.get() != null);
        SPUtils.put("access_token", user.get().getAccess_token());
        return user.get().getAccess_token();
    }

    interface Steps {
        void run() throws Exception;
    }

    /** Has the stand-in answer path with answer while the steps run, then gives the route back. */
    @SuppressWarnings("unchecked")
    static void answering(String path, StubServer.Handler answer, Steps steps) throws Exception {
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

    static <T> MeServer.BaseCallback<T> callback(AtomicReference<T> into) {
        return new MeServer.BaseCallback<T>() {
            @Override
            protected void onConnect(T data) {
                into.set(data);
            }

            @Override
            protected void disConnect(String message) {
                throw new AssertionError(message);
            }
        };
    }
}
