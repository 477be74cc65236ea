/*
 * Helpers for the Robolectric home-page tests. They start the main screen and find the home
 * fragment and its child parts, and they drive the main looper until network answers arrive. They
 * also switch requests between failing and reaching the stub server, and read the next activity
 * the app started. Answers are delivered through the main looper, so after an action a test calls
 * waitFor or settle rather than idle alone. offline and online both drop the cached clients, so
 * call them before the requests they should affect.
 */
package com.bribetor.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bribetor.home.ui.HomeMainFragment;
import com.bribetor.http.core.HttpRequest;
import com.bribetor.shellapp.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/** Shared helpers of the home tests: reach a part of the home page, wait for the network, read what was opened. */
final class HomeTestSupport {

    private HomeTestSupport() {
    }

    /** New clients (no pooled connections), so the proxy setting in force applies to the next requests. */
    private static void newClients() {
        try {
            // RETROFITS is a static field, so get(null) reads it. If the field is renamed or
            // removed, this surfaces as a RuntimeException wrapping the reflection error.
            Field f = HttpRequest.class.getDeclaredField("RETROFITS");
            f.setAccessible(true);
            ((Map<?, ?>) f.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Requests fail from now on (the proxy points at a closed port) until online(). */
    static void offline() {
        // Only the port changes here. newClients must follow so that clients built earlier don't
        // carry on with the old setting.
        System.setProperty("http.proxyPort", "1");
        newClients();
    }

    static void online() throws Exception {
        // The server starts before the clients are cleared, so clients built afterwards see
        // whatever settings start() leaves in place.
        StubServer.start();
        newClients();
    }

    /** Starts the app's main screen, whose first tab is the home page, and returns the home page. */
    static HomeMainFragment home() {
        // setup() runs create, start and resume. idle() then runs the queued fragment transactions
        // so the home fragment is attached before the search; get() throws if it is not there.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return (HomeMainFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeMainFragment).findFirst().get();
    }

    /** The part the home page placed in that container. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T part(HomeMainFragment home, int container) {
        // Returns null when nothing sits in that container. The unchecked cast only fails where
        // the caller uses the result as the wrong type.
        return (T) home.getChildFragmentManager().findFragmentById(container);
    }

    static void idle() {
        // Runs every task due now on the main looper, without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (network answers come through it), ~10 s at most. */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is on real time, because the looper's clock moves only through idleFor.
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            idle();
            // The condition is checked right after the first idle, so one that already holds
            // returns without sleeping.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The real sleep gives background threads time to post their answers. idleFor then
                // moves the looper clock by 30 ms, so delayed posts fall due and run.
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(30));
        }
    }

    /** The next activity started in the app, or null. */
    static Intent next() {
        // Takes the intent off the shadow's queue, so each call yields the one after.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The url the next started web page opens. */
    static String nextUrl() {
        Intent i = next();
        // Null when nothing was started, or when the intent has no "url" extra.
        return i == null ? null : i.getStringExtra("url");
    }

    static String text(View row, int id) {
        // Throws if the id is missing or the view is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger drag from y 400 to y 100 over the view (SmartRefreshLayout: load more at the end). */
    static void dragUp(View v) {
        long t = SystemClock.uptimeMillis();
        // All three events share down time t and come 0, 10 and 20 ms after it. x stays at 100
        // while y falls by 300 px.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** Idles the main looper for about a second of real time (for answers nothing on screen waits for). */
    static void settle() {
        long end = System.nanoTime() + 1_000_000_000L;
        // The condition turns true once a real second has passed, and each round idles for ~30 ms.
        // It ends well inside waitFor's 10 s limit, so it cannot time out.
        waitFor(() -> System.nanoTime() > end);
    }
}
