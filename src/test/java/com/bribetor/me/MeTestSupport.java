/*
 * Helpers shared by the me tests. waitFor drives the main looper, where MeServer answers are
 * delivered, until a condition holds. signIn chains getCode and login through MeServer, then
 * stores and returns the token. callback turns a MeServer.BaseCallback into a write to an
 * AtomicReference, and any failure answer throws.
 */
package com.bribetor.me;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bribetor.cp4a.baselib.utils.SPUtils;
import com.bribetor.me.api.MeServer;
import com.bribetor.me.model.UserModel;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.server.MeRoutes;

/** Shared steps of the Me tests: waiting on the network and signing in through the stand-in. */
final class MeTestSupport {

    private MeTestSupport() {
    }

    /** Runs the main looper (and its clock) until the condition holds, at most ~10 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Fails with "timed out" once ~10 s of real time pass without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round moves the looper clock 20 ms, so delayed posts fall due. The real sleep
            // lets background threads deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** Signs a registered phone in through MeServer (code read from the stand-in's "SMS") and stores the token. */
    static String signIn(String phone) throws InterruptedException {
        AtomicReference<String> sent = new AtomicReference<>();
        // The reply's content is not used; waiting for it makes sure the stub server has issued a
        // code before sentCode reads it.
        MeServer.getCode("", phone, callback(sent));
        waitFor(() -> sent.get() != null);
        AtomicReference<UserModel> user = new AtomicReference<>();
        MeServer.login("", "public", "mobile", MeRoutes.sentCode(phone), phone, callback(user));
        waitFor(() -> user.get() != null);
        // Stored under "access_token", the key the tests read back through SPUtils.
        SPUtils.put("access_token", user.get().getAccess_token());
        return user.get().getAccess_token();
    }

    static <T> MeServer.BaseCallback<T> callback(AtomicReference<T> into) {
        return new MeServer.BaseCallback<T>() {
            @Override
            protected void onConnect(T data) {
                into.set(data);
            }

            @Override
            protected void disConnect(String message) {
                // A failure answer fails with the server's message instead of leaving the
                // reference null until waitFor times out.
                throw new AssertionError(message);
            }
        };
    }
}
