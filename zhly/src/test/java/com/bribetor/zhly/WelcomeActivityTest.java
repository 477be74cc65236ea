/*
 * Robolectric tests drive WelcomeActivity through its permission requests, its welcome-picture
 * request and its countdown hand-off to MainActivity, and check the application's location
 * listener. Each test builds the activity afresh. Permission requests are answered by calling
 * onRequestPermissionsResult directly. Outcomes are read from AppApplication's stored values, from
 * the request log kept by ZhlyTestSupport and from the shadow's queue of started intents. Storage
 * must be answered before location is asked.
 */
package com.bribetor.zhly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bribetor.zhly.ui.activity.WelcomeActivity;
import com.bribetor.zhly.ui.main.activity.MainActivity;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * Native graphics and a fixed 360x640dp xhdpi screen make png draw real pixels at a constant size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WelcomeActivityTest extends ZhlyTestSupport {

    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;

    /** Storage, then location is asked; the new welcome picture is fetched; after the countdown MainActivity opens. */
    @Test
    public void asksPermissionsFetchesPictureAndGoesOnToMain() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(welcome);
        // Right after setup only storage has been requested; location is asked only once storage
        // is granted, as the next assertions check.
        assertEquals(STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        answer(welcome, shadow, STORAGE, true);
        assertEquals(LOCATION, shadow.getLastRequestedPermission().requestedPermissions[0]);
        // The picture URL comes back over the network and lands through the main looper, so
        // waitFor keeps idling until AppApplication holds it.
        waitFor("the welcome picture", () -> !AppApplication.get("WELCOME_PIC_URL", "").isEmpty());
        assertEquals("http://nav.portal.example/gmp/res/welcome/android-1.png", AppApplication.get("WELCOME_PIC_URL", ""));
        // The logged entry is the path plus the form body, as the interceptor in ZhlyTestSupport
        // builds it.
        assertTrue(requests.contains("gmp/mobile/upload?system=android&version=1&token=YOUR_API_TOKEN"));
        ImageView image = welcome.findViewById(R.id.image_view);
        waitFor("the picture shown", () -> image.getDrawable() != null);
        png(welcome, "welcome");

        // Three seconds of simulated time let the countdown run out, yet the activity must not
        // move on while location is still unanswered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse("no location yet: stays", started(welcome, MainActivity.class));
        // Granting location is what lets it go on. The loop drains every intent still queued and
        // counts only those for MainActivity, so a double start would give 2.
        answer(welcome, shadow, LOCATION, true);
        int mains = 0;
        for (Intent i; (i = next(welcome)) != null; ) {
            mains += i.getComponent() != null && i.getComponent().getClassName().equals(MainActivity.class.getName()) ? 1 : 0;
        }
        assertEquals("the main screen opens once", 1, mains);
        assertTrue(welcome.isFinishing());
    }

    /** The welcome answer is cached, so a start without network takes it and shows no error. */
    @Test
    public void startWithoutNetworkTakesTheCachedAnswer() {
        // The first start fills WELCOME_PIC_URL and the cached answer.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        waitFor("the welcome picture", () -> !AppApplication.get("WELCOME_PIC_URL", "").isEmpty());
        // From here on, every upload request throws IOException inside the logging interceptor.
        failing = "gmp/mobile/upload";
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // A count of 2 shows the second start really sent its request. No running calls means its
        // failure has already been delivered before the toast is checked.
        waitFor("the second answer", () -> count("gmp/mobile/upload") == 2
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idle();
        // A null latest toast means no error message was shown.
        assertNull(toast());
    }

    /** A permanent denial shows the settings dialog and the splash stays. */
    @Test
    public void permanentDenialShowsSettingsDialog() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The permission is not granted in the shadow application and the result carries
        // PERMISSION_DENIED, which the activity takes as a permanent denial.
        answer(welcome, shadowOf(welcome), STORAGE, false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("为了方便提供服务，我们需要您的读写权限", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Even after the countdown time has passed, it neither starts MainActivity nor finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(started(welcome, MainActivity.class));
        assertFalse(welcome.isFinishing());
    }

    /** A good fix is stored as the Position; a failed one leaves it. */
    @Test
    public void goodLocationFixIsStored() {
        // The listener is called directly, so no location client is involved.
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setAdCode("620702");
        fix.setLatitude(38.93);
        fix.setLongitude(100.45);
        app.locationListener.onLocationChanged(fix);
        AMapLocation failed = new AMapLocation("gps");
        // A nonzero error code; the assertions below show that the earlier adCode and longitude
        // remain.
        failed.setErrorCode(12);
        failed.setAdCode("110000");
        app.locationListener.onLocationChanged(failed);
        assertEquals("620702", AppConfig.getPosition().getAdCode());
        assertEquals(100.45, AppConfig.getPosition().getLongitude(), 1e-9);
    }

    /**
     * Grants in the shadow application first, so that a permission check inside the handler agrees
     * with the result array. It reuses the request code of the last request so that the activity
     * matches its own call.
     */
    private static void answer(WelcomeActivity activity, ShadowActivity shadow, String perm, boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perm);
        }
        activity.onRequestPermissionsResult(shadow.getLastRequestedPermission().requestCode, new String[]{perm},
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }
}
