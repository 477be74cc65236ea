/*
 * A test that walks through the app's start screens and captures each one. start() builds each
 * screen with open(), then waits until the screen finishes or shows a dialog. If a dialog appears,
 * it is dismissed with its negative button; a screen that is still running after that is treated
 * as the guide and paged through. Next comes the activity Robolectric queued, until MainActivity
 * or six steps. idle and waitUntil interleave real sleeps with simulated looper time, so that work
 * on background threads can post its answers. record dumps a view tree as text plus an image.
 */
package com.bribetor.start;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribetor.shellapp.MainActivity;
import com.bribetor.shellapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * The modular app's start command: under Robolectric, with the server stand-in running, it opens
 * the launcher as a user would, grants the permissions the welcome screen asks for, skips the
 * optional upgrade, pages through the guide, opens each tab of the main screen, and writes what
 * each screen shows (texts and a PNG) under target/start/.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The stub server is started first, because the screens shown below may send their network
        // calls as soon as they are created.
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, ACCESS_COARSE_LOCATION, CAMERA);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);
        // Six steps cap the walk, so a screen that never leads onward cannot loop forever.
        for (int step = 0; step < 6 && !(screen instanceof MainActivity); step++) {
            // current is an effectively final copy for the lambdas, since screen is reassigned at
            // the end of each step.
            Activity current = screen;
            // The wait is wall-clock: up to 30 s for the screen either to finish by itself or to
            // show a dialog.
            waitUntil(() -> current.isFinishing() || dialog() != null, 30_000);
            Dialog dialog = dialog();
            if (dialog != null) {
                record("dialog-" + step, dialog.getWindow().getDecorView());
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                idle(0);
                // After the dialog is dismissed, the screen is given time to finish and start the
                // next one.
                waitUntil(current::isFinishing, 30_000);
            }
            record(current.getClass().getSimpleName(), current.getWindow().getDecorView());
            // A screen still running here is taken to be the guide. Its banner's first child is
            // the ViewPager, and paging starts at 1 because page 0 is already shown.
            if (!current.isFinishing()) {
                ViewPager pager = (ViewPager) ((ViewGroup) current.findViewById(R.id.guide_page_banner)).getChildAt(0);
                for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                    pager.setCurrentItem(page, false);
                    idle(0);
                }
                record(current.getClass().getSimpleName() + "-last", current.getWindow().getDecorView());
                // Tapping guide_page_txt leaves the guide, which queues the next activity.
                current.findViewById(R.id.guide_page_txt).performClick();
            }
            // Each step consumes the next started intent from Robolectric's queue, so intents are
            // read in the order they were started.
            screen = open(shadowOf(app).getNextStartedActivity());
        }
        BottomNavigationView nav = screen.findViewById(R.id.navigation);
        int[] tabs = {R.id.tab_home, R.id.tab_dest, R.id.tab_raiders, R.id.tab_me};
        for (int tab : tabs) {
            nav.setSelectedItemId(tab);
            // Each tab gets 3000 simulated ms, enough for content loaded on selection to arrive
            // before the capture.
            idle(3000);
            record("MainActivity-" + nav.getMenu().findItem(tab).getTitle(), screen.getWindow().getDecorView());
        }
    }

    private static Activity open(Intent intent) throws Exception {
        // The activity class is resolved by name at run time because the intent may point at any
        // screen of the app.
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
        idle(0);
        return activity;
    }

    private static Dialog dialog() {
        // getLatestDialog can return a dialog that was already dismissed; only one still showing
        // counts.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Runs the main looper for ms of simulated time, letting network answers arrive meanwhile. */
    public static void idle(long ms) throws InterruptedException {
        // The real-time window is ms/10 (at least 300 ms), and each pass advances ms/15 (at least
        // 20 ms), so about fifteen 20 ms passes cover ms. For example, idle(3000) runs for 300 ms
        // real time at 200 ms a pass, about 3000 ms simulated; idle(0) runs 300 ms at 20 ms a
        // pass.
        long end = System.currentTimeMillis() + Math.max(300, ms / 10);
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(20, ms / 15)));
        } while (System.currentTimeMillis() < end);
    }

    /** Idles the main looper (one simulated second a step) until the condition holds. */
    public static void waitUntil(BooleanSupplier condition, long wallMillis) throws InterruptedException {
        // wallMillis bounds real time. Each pass sleeps 20 ms and advances the looper 200 ms, so
        // 30 000 allows roughly 1500 passes.
        long end = System.currentTimeMillis() + wallMillis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** Writes the view tree's shown texts and a PNG under the folder of system property start.out. */
    public static void record(String name, View root) throws IOException {
        // The start.out system property overrides the output folder; without it, files go under
        // target/start.
        File dir = new File(System.getProperty("start.out", "target/start"));
        dir.mkdirs();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        Files.write(new File(dir, name + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        // Bitmap.createBitmap rejects a zero size, and a view that was never laid out measures 0,
        // hence the minimum of 1.
        int w = Math.max(root.getWidth(), 1);
        int h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // The quality of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Non-empty texts are written one per line, in depth-first order of the tree.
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
