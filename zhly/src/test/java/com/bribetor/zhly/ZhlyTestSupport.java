/*
 * Shared base for the zhly tests. StubServer starts once per test class. Before each test, OkGo's
 * client gets an interceptor that logs each request as "path?form" and can fail it on demand.
 * After each test, calls still in flight are drained, Glide and LeakCanary are reset, and the user
 * and position are cleared. OkHttp answers arrive off the main thread and run through the main
 * looper, so the helpers alternate idling that looper with short wall-clock sleeps. The other
 * helpers build activities, simulate taps, drags and typing, and write screenshots.
 */
package com.bribetor.zhly;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bribetor.zhly.model.User;
import com.bribetor.zhly.ui.activity.user.LoginActivity;
import com.bribetor.zhly.ui.main.activity.MainActivity;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.squareup.leakcanary.internal.LeakCanaryInternals;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okio.Buffer;
import stubs.server.StubServer;

/** What the zhly tests share: the server stand-in, a log of the app's requests, waiting, typing, toasts, logging in and out, and pictures. */
public abstract class ZhlyTestSupport {

    /** "path?form" of every request the app sent through OkGo in this test. */
    protected final List<String> requests = new CopyOnWriteArrayList<>();

    /** Requests whose "path?form" starts with this fail as if the network were down. */
    protected volatile String failing = "-";

    /**
     * Runs once per class, before any test's activities send requests.
     */
    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Before
    public void logRequests() {
        OkGo okGo = OkGo.getInstance();
        // newBuilder keeps the client's existing setup, and the rebuilt client replaces OkGo's, so
        // later requests pass through this interceptor.
        okGo.setOkHttpClient(okGo.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            Request r = chain.request();
            Buffer body = new Buffer();
            // Only form-encoded bodies are read. For any other request the buffer stays empty and
            // only the path appears before the "?".
            if (r.body() != null && r.body().contentType() != null && "x-www-form-urlencoded".equals(r.body().contentType().subtype())) {
                r.body().writeTo(body);
            }
            // substring(1) drops the leading slash. Parsing the body as a URL query normalises it,
            // so a POST to /gmp/mobile/upload with body system=android&version=1 logs
            // "gmp/mobile/upload?system=android&version=1".
            String logged = r.url().encodedPath().substring(1) + "?" + HttpUrl.get("http://x/?" + body.readUtf8()).query();
            requests.add(logged);
            // The default "-" matches only paths starting with a dash. An IOException thrown here
            // reaches the caller's callback as a network failure, and chain.proceed is never
            // called.
            if (logged.startsWith(failing)) {
                throw new IOException("network down");
            }
            return chain.proceed(r);
        }).build());
    }

    /**
     * Glide and LeakCanary keep their state across the tests of one sandbox; LeakCanary installs only once. The answers
     * still in flight land first, on this test's screens: landing in the next test, they loaded into the closed Glide.
     */
    @After
    public void resetLibraries() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // A callback run by idle can send a new request just after waitFor saw an empty
        // dispatcher, so the loop repeats until nothing is running or queued after an idle.
        do {
            waitFor("the answers in flight", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            idle();
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0);
        Glide.tearDown();
        LeakCanaryInternals.installedRefWatcher = null;
    }

    /**
     * Clearing both means the next test starts logged out and without a stored position.
     */
    @After
    public void logOut() {
        AppConfig.setUser(null);
        AppConfig.setPosition(null);
    }

    /**
     * Granting both before a start means WelcomeActivity does not need to ask.
     */
    protected static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * The extra idle runs work the activity posted during setup before the test inspects it.
     */
    protected static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Whether the activity started an activity of that class (the permission requests show among them too). */
    protected static boolean started(Activity activity, Class<?> cls) {
        // Each getNextStartedActivity call consumes an intent, so after this returns, later calls
        // see only the intents still unread.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                return true;
            }
        }
        return false;
    }

    /** The next activity the activity started. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns the first fragment of that class and fails the test with AssertionError instead of
     * returning null.
     */
    protected static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** A finger drag of dy pixels on the view (down: refresh, up: load more). */
    protected static void drag(View view, float dy) {
        // All three events share the down time t and start at the view's centre. A positive dy
        // moves the finger down, so 300 ends 300 px below the centre.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    /**
     * Sets the user locally without any request; logOut clears it after the test.
     */
    protected static User login() {
        User user = new User();
        user.setId("7");
        user.setMobile("13800000001");
        user.setNickName("小旅");
        AppConfig.setUser(user);
        return user;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (network answers come through it), at most 10 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time, because answers come from real OkHttp threads. The
        // condition is checked after each idle, so a condition that already holds returns without
        // sleeping.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                // The sleep gives network threads time to post their answers before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(String text) {
        waitFor("toast " + text, () -> text.equals(toast()));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
    }

    /**
     * Consumes the next started intent, and fails with NullPointerException if none was started.
     */
    static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Signs a user of the stand-in in through the password tab of the login screen. */
    static void logIn(String mobile) {
        // Only the mobile number varies; the password is always "abc123".
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup();
        LoginActivity login = c.get();
        type(login, R.id.mobile_et, mobile);
        type(login, R.id.password_et, "abc123");
        click(login, R.id.login_button);
        // Finishing is the sign of success; a rejected login ends in the 10 s timeout. Destroying
        // the controller afterwards releases the screen.
        waitFor("login", login::isFinishing);
        c.destroy();
    }

    /**
     * A prefix match, so "gmp/mobile/upload" counts every upload request whatever its form fields.
     */
    protected long count(String pathAndParams) {
        return requests.stream().filter(r -> r.startsWith(pathAndParams)).count();
    }

    /**
     * Draws the activity's window into target/screens/NAME.png (twice, half a second apart, so
     * cross-fades that start at the first draw have ended).
     */
    protected static void png(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The second draw paints over the first in the same bitmap, so only the later state is
        // saved.
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
