/*
 * Exercises BaseWebActivity, the X5 WebView host, by opening it through BaseWebActivity.browser
 * and replaying page loads and client callbacks on the inner system WebView with WebKit. The tests
 * check how each url the page reaches steers the activity: toolbar title, close button, back
 * history, result 3000, routing to login, storing the city, error pages and the file chooser's
 * pick, shoot and crop flow. @Before starts route recording and @After stops it. @After also
 * switches off the StrictMode file-uri rule that one test turns on, so no test leaks state into
 * the next.
 */
package com.bribetor.cp4a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.bribetor.cp4a.baselib.R;
import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.cp4a.baselib.widget.ObserverSp;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {

    /**
     * The Robolectric application; open() starts from it, so the application's shadow records the
     * intent that the launcher sends.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void routes() throws Exception { WebKit.recordRoutes(); }

    @After
    public void reset() throws Exception {
        WebKit.stopRecording();
        // Reverses enableDeathOnFileUriExposure from the file chooser test; left on, it would
        // throw for file uris in later tests of the same run.
        ReflectionHelpers.callStaticMethod(StrictMode.class, "disableDeathOnFileUriExposure");
    }

    /**
     * Goes through the public browser() launcher rather than building the intent by hand, so the
     * extras the launcher writes are the ones the activity reads.
     */
    private BaseWebActivity open(String url) {
        BaseWebActivity.browser(app, url);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(BaseWebActivity.class, next).setup().get();
    }

    /**
     * The X5 WebView declared in the layout; WebKit reaches the system WebView inside it.
     */
    private static WebView web(Activity a) { return a.findViewById(R.id.webView); }

    /**
     * Toolbar draws its navigation icon as an ImageButton child, so clicking each such child taps
     * the back arrow.
     */
    private static void tapNavigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
    }

    @Test
    public void browserLoadsTheUrlAndBrowserForResultAsks1000() {
        BaseWebActivity a = open("http://portal.example/#/x");
        // The inner shadow's last loaded url shows that the X5 view passed the url unchanged to
        // the system WebView.
        assertEquals("http://portal.example/#/x", WebKit.inner(web(a)).getLastLoadedUrl());

        // A plain host activity, so its shadow records the intent started for result.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BaseWebActivity.browserForResult(host, "http://portal.example/#/y");
        IntentForResult r = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(1000, r.requestCode);
        assertEquals("http://portal.example/#/y", r.intent.getStringExtra("url"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pagesTitleTheToolbarAndCloseShowsAfterTwo() throws Exception {
        BaseWebActivity a = open("http://portal.example/#/a");
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        View close = a.findViewById(R.id.close_title);
        // First page: the history holds one entry, so close stays hidden and the toolbar takes the
        // page title.
        WebKit.page(web(a), "http://portal.example/#/a");
        assertEquals(View.GONE, close.getVisibility());
        assertEquals(web(a).getTitle(), toolbar.getTitle().toString());
        // Second page: the history now holds two entries, and close appears.
        WebKit.page(web(a), "http://portal.example/#/b");
        assertEquals(View.VISIBLE, close.getVisibility());

        // 720x1280 pixels is the 360x640dp screen at xhdpi's factor of 2.
        Bitmap bm = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        a.getWindow().getDecorView().draw(new Canvas(bm));
        try (FileOutputStream out = new FileOutputStream("target/base-web.png")) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Close finishes the activity even though the history could still go back.
        close.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void backGoesBackInTheHistoryThenCloses() {
        BaseWebActivity a = open("http://portal.example/#/a");
        WebKit.page(web(a), "http://portal.example/#/a");
        WebKit.page(web(a), "http://portal.example/#/b");
        // Three pages, so the history is a, b, c.
        WebKit.page(web(a), "http://portal.example/#/c");
        // The back key is consumed (returns true) and steps back once; the navigation arrow steps
        // back again, so goBack has been called twice.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        tapNavigation(a.findViewById(R.id.toolbar));
        assertEquals(2, WebKit.inner(web(a)).getGoBackInvocations());
        // After the two steps back, the test expects close hidden again and the activity still
        // open.
        assertEquals(View.GONE, a.findViewById(R.id.close_title).getVisibility());
        assertFalse(a.isFinishing());
        // A third tap has no page left to go back to, so the activity finishes.
        tapNavigation(a.findViewById(R.id.toolbar));
        assertTrue(a.isFinishing());
    }

    @Test
    public void portalHomeSetsResult3000AndCloses() {
        BaseWebActivity a = open("http://portal.example/#/a");
        // Reaching the portal's center page sets result 3000 and finishes; SearchActivity finishes
        // in turn on that code.
        WebKit.page(web(a), "http://nav.tour.example/#/center");
        assertEquals(3000, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void loginPageOpensMeLoginAndCloses() {
        BaseWebActivity a = open("http://portal.example/#/a");
        // The login page is not shown: the activity asks ARouter for /me/login, shows a toast and
        // finishes.
        WebKit.page(web(a), "http://nav.tour.example/webapp/#/login");
        // WebKit.routes holds every path ARouter was asked for since @Before, so exactly one
        // navigation happened.
        assertEquals(Arrays.asList("/me/login"), WebKit.routes);
        assertEquals("未登录 或 登录超时，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void desViewStoresTheCityAndTabThenCloses() {
        List<String> seen = new ArrayList<>();
        // Watches the two keys on the shared city store and collects every key=value pair the
        // store hands to updateList.
        ObserverSp<String> observer = new ObserverSp<String>(Arrays.asList("city_code", "app_main_tab")) {
            @Override public void update(String key, String value) { }
            @Override public void updateList(String key, String value) { seen.add(key + "=" + value); }
        };
        BaseApplication.getCitySP().addObserver(observer);
        try {
            BaseWebActivity a = open("http://portal.example/#/a");
            // The des-view url ends in a city code; the test expects it stored under both watched
            // keys, in that order.
            WebKit.page(web(a), "http://nav.tour.example/#/des-view/620200");
            assertEquals(Arrays.asList("city_code=620200", "app_main_tab=620200"), seen);
            assertTrue(a.isFinishing());
        } finally {
            // Removed in finally, so a failed assertion does not leave the observer on the shared
            // store for later tests.
            BaseApplication.getCitySP().deleteObserver(observer);
        }
    }

    @Test
    public void bridgeShowDestinationStoresTheCityAndCloses() throws Exception {
        BaseWebActivity a = open("http://portal.example/#/a");
        // The object the activity registered as the "mark" JavaScript interface, called by
        // reflection the way page script would call it.
        Object mark = WebKit.inner(web(a)).getJavascriptInterface("mark");
        java.lang.reflect.Method m = mark.getClass().getMethod("showDestination", String.class);
        // Needed because the interface's class may not be public to this package.
        m.setAccessible(true);
        m.invoke(mark, "620300");
        assertEquals("620300", BaseApplication.getCitySP().getString("city_code"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void loadErrorShowsTheInlinePageAndSslErrorCancels() {
        BaseWebActivity a = open("http://portal.example/#/a");
        // Error -2 reports a failed load; the client answers by loading inline HTML, which the
        // shadow keeps as the last loaded data.
        web(a).getWebViewClient().onReceivedError(web(a), -2, "net::ERR", "http://portal.example/#/a");
        assertTrue(WebKit.inner(web(a)).getLastLoadData().data.contains("无法连接服务器"));
        boolean[] cancelled = {false};
        // A handler that only records cancel; proceed is empty, so the assertion passes only if
        // the client cancels.
        web(a).getWebViewClient().onReceivedSslError(web(a), new SslErrorHandler() {
            @Override public void proceed() { }
            @Override public void cancel() { cancelled[0] = true; }
        }, null);
        assertTrue(cancelled[0]);
    }

    @Test
    public void fileChooserPicksOrShootsThenCropsAndHandsTheUriBack() {
        // as Android does for an app with targetSdk >= 24 (the manifest says 27)
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
        BaseWebActivity a = open("http://portal.example/#/a");
        List<Uri[]> given = new ArrayList<>();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Two rounds: a gallery pick that returns a content uri, then a null result, which stands
        // for a camera shot written to the camera intent's output file.
        for (Intent pickResult : new Intent[]{new Intent().setData(picked), null}) {
            // given::add acts as the page's value callback, collecting the uris each round hands
            // back.
            web(a).getWebChromeClient().onShowFileChooser(web(a), given::add, null);
            IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
            // The chooser offers the camera as its first initial intent; its EXTRA_OUTPUT names
            // the file that the shot and the crop both use.
            Intent camera = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, pickResult);
            IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
            assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
            Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The crop reads the new shot when the chooser returned no data, and the picked photo
            // otherwise.
            assertEquals(pickResult == null ? shot : picked, crop.intent.getData());
            // the crop goes to the new file, never over the picked photo
            assertEquals(shot, crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
            shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, null);
            // Each round hands the page the new file's uri, as the last entry of given.
            assertArrayEquals(new Uri[]{shot}, given.get(given.size() - 1));
        }
        // The first broadcast the app sent is the media scanner's scan-file intent.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(app).getBroadcastIntents().get(0).getAction());
    }
}
