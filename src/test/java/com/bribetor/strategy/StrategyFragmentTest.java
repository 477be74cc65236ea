/*
 * Robolectric tests for the strategy tab, which shows the portal site in a web view and reacts to
 * the pages it lands on. Setup starts at the "/strategy/launcher" route, taps the launcher's nav
 * button, takes the fragment hosted in the container and its static webView, and loads START
 * through WebKit.page. Each test then loads further portal URLs and checks the effect: the back
 * stack, routes opened, toasts, or city values in BaseApplication's city preferences. Route
 * recording and the static webView are shared between tests, so reset() must run after each one.
 */
package com.bribetor.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribetor.Routes;
import com.bribetor.cp4a.WebKit;
import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.widget.ObserverSp;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StrategyFragmentTest {

    /**
     * The first page the tab shows and the entry the back-navigation tests expect to return to.
     */
    private static final String START = "https://nav.portal.example/#/str-home/0";
    private final Application app = RuntimeEnvironment.getApplication();
    private StrategyFragment tab;
    private WebView web;

    /** The module launcher, reached by its route, hosts the tab when nav is tapped. */
    @Before
    public void openTheTabFromItsLauncher() throws Exception {
        // Recording starts before any navigation so that both routes reached during setup end up
        // in WebKit.routes, in the order the first test asserts.
        WebKit.recordRoutes();
        Routes.useCurrentApp();
        ARouter.getInstance().build("/strategy/launcher").navigation();
        // Robolectric records an activity start instead of performing it, so the launcher intent
        // is taken from the queue and the activity is built by hand from it.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(StrategyDebugLauncher.class.getName(), next.getComponent().getClassName());
        StrategyDebugLauncher launcher = Robolectric.buildActivity(StrategyDebugLauncher.class, next).setup().get();
        launcher.findViewById(R.id.nav).performClick();
        // Idling runs the fragment transaction the click posted; without it findFragmentById would
        // still return null.
        shadowOf(Looper.getMainLooper()).idle();
        tab = (StrategyFragment) launcher.getSupportFragmentManager().findFragmentById(R.id.container);
        // webView is a static field on StrategyFragment, so reset() nulls it; otherwise the next
        // test could see this test's view.
        web = StrategyFragment.webView;
        WebKit.page(web, START);
    }

    @After
    public void reset() throws Exception {
        WebKit.stopRecording();
        StrategyFragment.webView = null;
    }

    @Test
    public void tabLoadsItsStartUrlWithJavaScriptAndDomStorage() {
        // Only two routes are expected, in this order, so any extra navigation during setup fails
        // this test.
        assertEquals(Arrays.asList("/strategy/launcher", "/strategy/main"), WebKit.routes);
        assertEquals(tab.getView().findViewById(R.id.str_webview), web);
        assertEquals(START, WebKit.inner(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());
    }

    @Test
    public void portalHomeGoesBackToTheStart() {
        WebKit.page(web, "https://nav.portal.example/#/str-list/2");
        // After the list page, landing on the center page clears the history back to START, so
        // there is nothing left to go back to.
        WebKit.page(web, "https://nav.portal.example/#/center");
        assertFalse(web.canGoBack());
        assertEquals(START, web.copyBackForwardList().getCurrentItem().getUrl());
    }

    /** A real engine goes back later: canGoBack() still holds and the page is unchanged right after goBack(). */
    @Test
    public void loginPageAsksOnceToGoBackToTheStartWhileTheEngineIsStillOnIt() {
        WebKit.page(web, "https://nav.portal.example/#/str-list/2");
        WebKit.inner(web).setCanGoBack(true);
        Thread lands = new Thread(() -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }
            WebKit.inner(web).setCanGoBack(false); // ends a loop that waits on canGoBack()
        });
        // A daemon thread cannot keep the test JVM alive if the wait it ends never finishes.
        lands.setDaemon(true);
        lands.start();
        // canGoBack() was forced true, so the login page arrives while the engine still reports
        // history. The goBack count checks that the fragment requested a single two-step jump
        // rather than one goBack per pass of its wait.
        WebKit.page(web, "https://nav.portal.example/#/login");
        assertEquals(2, WebKit.inner(web).getGoBackInvocations()); // Robolectric plays goBackOrForward(-2) as two goBack()
    }

    @Test
    public void loginPageOpensMeLoginAndGoesBackToTheStart() {
        // Clearing the setup routes leaves only what the login page opens.
        WebKit.routes.clear();
        WebKit.page(web, "https://nav.portal.example/#/login");
        assertEquals(Arrays.asList("/me/login"), WebKit.routes);
        // The toast text is compared exactly, so any change to the message must be made here too.
        assertEquals("未登录 或 登录超时，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(web.canGoBack());
    }

    @Test
    public void desViewStoresTheCityAndTheTab() {
        List<String> seen = new ArrayList<>();
        // The observer watches only these two keys and records only updateList calls, so the
        // expected list depends on both keys being reported that way, city first.
        ObserverSp<String> observer = new ObserverSp<String>(Arrays.asList("city_code", "app_main_tab")) {
            @Override public void update(String key, String value) { }
            @Override public void updateList(String key, String value) { seen.add(key + "=" + value); }
        };
        BaseApplication.getCitySP().addObserver(observer);
        try {
            WebKit.page(web, "https://nav.portal.example/#/des-view/620500");
            assertEquals(Arrays.asList("city_code=620500", "app_main_tab=620500"), seen);
        } finally {
            BaseApplication.getCitySP().deleteObserver(observer);
        }
    }

    @Test
    public void bridgeStoresTheCityOnlyOnThePortalHost() throws Exception {
        // The bridge object is fetched under the name "mark" and called by reflection.
        // setAccessible allows the call even when the bridge class is not public.
        Object mark = WebKit.inner(web).getJavascriptInterface("mark");
        Method show = mark.getClass().getMethod("showDestination", String.class);
        show.setAccessible(true);
        WebKit.page(web, "http://other.example/#/x");
        show.invoke(mark, "620300");
        // The stored city stays 620100, the value held before this call, because the current page
        // is not on the portal host.
        assertEquals("620100", BaseApplication.getCitySP().getString("city_code"));
        WebKit.page(web, "https://nav.portal.example/#/str-list/2");
        show.invoke(mark, "620300");
        assertEquals("620300", BaseApplication.getCitySP().getString("city_code"));
    }
}
