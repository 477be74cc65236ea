/*
 * Runs the app end to end as one Robolectric test, without ZhlyTestSupport. Each step opens the
 * intent the previous screen started. The launcher intent opens the welcome screen, whose started
 * intent opens the main screen. The main screen's started intent, if any, opens the login screen.
 * idle and waitUntil interleave short wall-clock sleeps with simulated looper time, so real
 * network answers and timed UI work both advance.
 */
package com.bribetor.zhly;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * The zhly app's start command: under Robolectric, with the server stand-in running, it opens the
 * launcher (WelcomeActivity) with the storage and location permissions granted, waits for it to go
 * on to MainActivity, opens each tab (the third, without a login, opens the login screen), and
 * writes what each screen shows (texts and a PNG) under target/start/.
 * Run in zhly/: mvn -q -B test -Dtest=ZhlyStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ZhlyStart {

    @Test
    public void start() throws Exception {
        // Without the shared base class, it starts StubServer itself and logs no requests.
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Granting before the launch means the welcome screen has no permission requests to wait
        // on.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION);
        Activity welcome = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        idle(1000);
        record("WelcomeActivity", welcome);
        // waitUntil gives up silently after 30 s of wall time rather than throwing.
        waitUntil(welcome::isFinishing, 30_000);
        Activity main = open(shadowOf(welcome).getNextStartedActivity());
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        int[] tabs = {R.id.navigation_one, R.id.navigation_two, R.id.navigation_three};
        for (int tab : tabs) {
            // The selection is recorded only if it stuck. A tab that redirects to login keeps the
            // earlier selection and is skipped, and the tab's title names the files.
            nav.setSelectedItemId(tab);
            idle(3000);
            if (nav.getSelectedItemId() == tab) {
                record("MainActivity-" + nav.getMenu().findItem(tab).getTitle(), main);
            }
        }
        // The first intent the main screen started, which is the login screen when a tab asked for
        // one.
        Intent login = shadowOf(main).getNextStartedActivity();
        if (login != null) {
            Activity screen = open(login);
            idle(1000);
            record(screen.getClass().getSimpleName(), screen);
        }
    }

    /**
     * Loads the class named by the intent's component, and passes the intent along so that its
     * extras reach the activity.
     */
    private static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(0);
        return activity;
    }

    /** Runs the main looper for ms of simulated time, letting network answers arrive meanwhile. */
    private static void idle(long ms) throws InterruptedException {
        // Wall time is a fifth of ms, but at least 300 ms; each round sleeps 20 ms and advances a
        // fifteenth of ms, but at least 20 ms. For idle(3000): 600 ms of wall time in 200 ms
        // steps, so the simulated time only roughly matches ms.
        long end = System.currentTimeMillis() + Math.max(300, ms / 5);
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(20, ms / 15)));
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Each 20 ms of sleep advances 200 ms of simulated time.
     */
    private static void waitUntil(BooleanSupplier condition, long wallMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + wallMillis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** Writes the screen's shown texts and a PNG under the folder of system property start.out. */
    private static void record(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        File dir = new File(System.getProperty("start.out", "target/start"));
        dir.mkdirs();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        Files.write(new File(dir, name + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        // The minimum of 1 keeps createBitmap from failing on a view that has no size yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        idle(500);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Depth-first in child order, one line per non-empty text, so the .txt file lists texts as
        // they appear in the view tree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
