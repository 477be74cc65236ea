/*
 * Robolectric tests that drive BrowserActivity's WebView by calling its registered WebViewClient
 * and WebChromeClient callbacks by hand through the ShadowWebView, then check the progress bar,
 * title, link handling, back and close behaviour. The second test opens the more-menu popup to go
 * home, then calls the page's JavaScript bridge by reflection to check the result the activity
 * hands back. Each test starts a fresh activity through open(), and click() is inherited from
 * ZhlyTestSupport.
 */
package com.bribetor.zhly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bribetor.zhly.ui.activity.web.BrowserActivity;
import com.bribetor.zhly.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest extends ZhlyTestSupport {

    /**
     * Builds the activity from the app's own newInstance intent and takes it through setup and
     * visible, so views are laid out and the WebView has already been asked to load the url.
     */
    private static BrowserActivity open(String url) {
        return Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.newInstance(RuntimeEnvironment.getApplication(), url)).setup().visible().get();
    }

    @Test
    public void loadsThePageAndFollowsItsEvents() {
        BrowserActivity browser = open("http://nav.portal.example/scenic/7");
        WebView web = browser.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://nav.portal.example/scenic/7", shadow.getLastLoadedUrl());
        ProgressBar progress = browser.findViewById(R.id.load_ProgressBar);
        View close = browser.findViewById(R.id.close_view);

        // Robolectric's WebView renders nothing, so page events are fired here by hand in the
        // order a real load would send them.
        shadow.getWebViewClient().onPageStarted(web, "http://nav.portal.example/scenic/7", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, progress.getProgress());
        // Close stays hidden at this point; it is checked as visible only after back history
        // exists and a 100 progress event arrives.
        assertEquals(View.GONE, close.getVisibility());
        shadow.getWebChromeClient().onReceivedTitle(web, "一部手机游甘肃·麦积山石窟");
        // The title is shown without the part up to and including the "·": "一部手机游甘肃·麦积山石窟" becomes
        // "麦积山石窟".
        assertEquals("麦积山石窟", ((TextView) browser.findViewById(R.id.title)).getText().toString());
        shadow.getWebViewClient().onPageFinished(web, "http://nav.portal.example/scenic/7");
        assertEquals(View.GONE, progress.getVisibility());

        // tel: and sms: links are consumed (true) and turned into dial and send-to intents, while
        // an ordinary http link returns false so the WebView loads it itself.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "tel:09318888888"));
        Intent dial = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:09318888888", dial.getDataString());
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "sms:10086"));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(browser).getNextStartedActivity().getAction());
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://nav.portal.example/scenic/8"));

        // Fakes back history so onBackPressed steps back in the WebView (one goBack) instead of
        // finishing; the close button then finishes the activity regardless.
        shadow.setCanGoBack(true);
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, close.getVisibility());
        browser.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(browser.isFinishing());
        click(browser, R.id.close_view);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void menuGoesHomeAndTheDestinationBridgeReturnsTheCity() throws Exception {
        BrowserActivity browser = open("http://nav.portal.example/destination");
        click(browser, R.id.more);
        // The popup's content is a ListView; idling the main looper lets its adapter bind rows
        // before the count is read.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, menu.getCount());
        // The single menu entry starts MainActivity with CLEAR_TOP, so activities above an
        // existing main screen are cleared.
        assertTrue(menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0));
        Intent home = shadowOf(browser).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // The page's JavaScript object is registered under "mark". showDestination is looked up by
        // reflection because the bridge's type is not referenced here, and setAccessible allows
        // the call.
        Object bridge = shadowOf((WebView) browser.findViewById(R.id.web_view)).getJavascriptInterface("mark");
        Method show = bridge.getClass().getMethod("showDestination", String.class);
        show.setAccessible(true);
        show.invoke(bridge, "620500");
        // Idling lets work posted to the main looper run before the finish and result are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(browser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        // The result extra is a serializable Map whose "code" entry is the city code passed to the
        // bridge.
        assertEquals("620500", ((Map<?, ?>) shadowOf(browser).getResultIntent().getSerializableExtra("result")).get("code"));
    }
}
