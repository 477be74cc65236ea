package com.bribetor.zhly;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.bribetor.zhly.ui.activity.user.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Helpers of the login, settings, search, list and browser screen tests. */
public final class Zhly9Support {

    private Zhly9Support() {
    }

    /** Idles the main looper until the condition holds (network replies arrive on it), at most 10 s. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Waits for a toast with this text. */
    public static void waitToast(String text) throws InterruptedException {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertTrue(v.performClick());
    }

    /**
     * Starts a test: gives SimplexToast a toast of this test's application (its own init makes
     * one with null text, which Robolectric's Toast shadow rejects).
     */
    public static void setUp() throws Exception {
        java.lang.reflect.Field f = com.bribetor.zhly.widget.SimplexToast.class.getDeclaredField("mToast");
        f.setAccessible(true);
        f.set(null, android.widget.Toast.makeText(RuntimeEnvironment.getApplication(), "", android.widget.Toast.LENGTH_SHORT));
    }

    /**
     * Ends a test: logs out, and forgets LeakCanary's install (each test's Application installs
     * it again; its state outlives the test in the sandbox).
     */
    public static void reset() throws Exception {
        AppConfig.setUser(null);
        java.lang.reflect.Field f = Class.forName("com.squareup.leakcanary.internal.LeakCanaryInternals")
                .getDeclaredField("installedRefWatcher");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Signs the stand-in's user in through the password tab of the login screen. */
    public static void logIn(String mobile) throws InterruptedException {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup();
        LoginActivity login = c.get();
        type(login, R.id.mobile_et, mobile);
        type(login, R.id.password_et, "abc123");
        click(login, R.id.login_button);
        waitUntil(login::isFinishing);
        c.destroy();
    }

    /** Writes a screen drawing under target/ to look at. */
    public static void png(android.graphics.Bitmap b, String name) throws java.io.IOException {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File("target", name))) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
