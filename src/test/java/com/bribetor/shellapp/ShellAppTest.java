/*
 * Robolectric tests of the shell app against the stub server: the launcher hands over to the
 * welcome screen, which asks for permissions and shows an optional or forced upgrade dialog. It
 * stores the welcome data and moves on to the guide on first run, or to the main screen later.
 * Further tests cover the guide's last page opening the main screen, tab selection and following
 * the city, and the double back press to exit. Routes.useCurrentApp runs before each test.
 * AppStart's waitUntil and idle drive the main looper while answers come in. Tests that expect the
 * welcome screen to proceed call grant before building it.
 */
package com.bribetor.shellapp;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.bribetor.start.AppStart.idle;
import static com.bribetor.start.AppStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bribetor.Routes;
import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.core.MainLauncher;
import com.bribetor.cp4a.baselib.utils.CityUtils;
import com.bribetor.cp4a.baselib.utils.SPUtils;
import com.bribetor.home.utils.HomeNextStationObservable;
import com.bribetor.shellapp.api.DownLoadAppService;
import com.bribetor.shellapp.bean.WelComeBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShellAppTest {

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void grant() {
        // The same three permissions whose results the permission tests pass back to the welcome
        // screen.
        shadowOf(app()).grantPermissions(WRITE_EXTERNAL_STORAGE, ACCESS_COARSE_LOCATION, CAMERA);
    }

    private static Intent next() {
        // Takes the intent off the queue, so each call checks the next start.
        return shadowOf(app()).getNextStartedActivity();
    }

    private static AlertDialog waitForDialog() throws InterruptedException {
        // A dialog must both exist and be showing; an earlier, dismissed one does not count.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 10_000);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Before
    public void routes() throws Exception {
        Routes.useCurrentApp();
    }

    @Test
    public void launcherOpensTheWelcomeRoute() {
        Activity launcher = Robolectric.buildActivity(MainLauncher.class).setup().get();
        // The launcher starts the welcome screen and finishes itself at once.
        assertEquals(WelcomeActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void firstRunSkipsOptionalUpgradeThenShowsGuideAndStoresWelcomeData() throws Exception {
        grant();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.skip_view).getVisibility());
        assertNotNull(((ImageView) welcome.findViewById(R.id.welcome_iv)).getDrawable());
        // The stub server offers version 1.1. The negative button declines the optional upgrade.
        AlertDialog upgrade = waitForDialog();
        assertEquals("当前有新版本 1.1 ，是否升级", shadowOf(upgrade).getMessage().toString());
        upgrade.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After the dialog is declined, the welcome screen finishes and starts the guide, passing
        // the page list as JSON in the "page" extra.
        waitUntil(welcome::isFinishing, 10_000);
        Intent guide = next();
        assertEquals(GuidePageActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getStringExtra("page").contains("1-c.png"));
        // The guide is built from the very intent the welcome screen sent, so its first picture
        // comes from that data.
        GuidePageActivity pages = Robolectric.buildActivity(GuidePageActivity.class, guide).setup().get();
        ImageView picture = pages.findViewById(R.id.guide_page_item_iv);
        waitUntil(() -> picture.getDrawable() != null, 10_000);
        assertNotNull(picture.getDrawable());
        // The welcome answer is kept under "welcomeInfo". Its countdown length, 3, comes from the
        // stub server.
        WelComeBean stored = (WelComeBean) SPUtils.getObject("welcomeInfo", WelComeBean.class);
        assertEquals(3, stored.getData().getCountdownLength());
    }

    @Test
    public void firstRunOpensTheGuideWhenItsPagesComeAfterTheCountdown() throws Exception {
        grant();
        CountDownLatch countedDown = new CountDownLatch(1);
        // The guide-page answer is held back until the latch opens, after 6 s of looper time have
        // passed the countdown. The guide must still open once the pages arrive late.
        Routes.answering("api/app/guidePage", r -> {
            countedDown.await(10, TimeUnit.SECONDS);
            return "{\"status\":1,\"data\":[{\"picUrl\":\"http://203.0.113.10:8090/a.png\"}]}";
        }, () -> {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            waitForDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            countedDown.countDown();
            waitUntil(welcome::isFinishing, 10_000);
            assertEquals(GuidePageActivity.class.getName(), next().getComponent().getClassName());
        });
    }

    @Test
    public void anIdOutsideTheCityListHasNoNames() {
        // 620500 is in the city list; 629999 is not, and both lookups return "" rather than null.
        assertEquals("天水", CityUtils.getInstance().getCityName("620500"));
        assertEquals("", CityUtils.getInstance().getCityName("629999"));
        assertEquals("", CityUtils.getInstance().getCityEnTitle("629999"));
    }

    @Test
    public void laterRunGoesToMainWhenTheCountdownEndsOnceThePermissionDialogIsAnswered() throws Exception {
        // Marks this as a later run, so the welcome screen heads for the main screen instead of
        // the guide.
        SPUtils.put("app_is_first", false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The first request is kept so a new one can be told apart, and so its code can be
        // answered later.
        ShadowActivity.PermissionsRequest asked = shadowOf(welcome).getLastRequestedPermission();
        waitForDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // the countdown's end asks again while the dialog is open: Android cancels that request at once
        waitUntil(() -> shadowOf(welcome).getLastRequestedPermission() != asked, 10_000);
        // The screen must still be open here, because nothing has granted the permissions yet.
        idle(0);
        assertFalse(welcome.isFinishing());
        grant();
        // Replays the result of the first request with every permission granted (0 is
        // PERMISSION_GRANTED). The screen finishes and starts the main screen before this call
        // returns.
        welcome.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0, 0});
        assertTrue(welcome.isFinishing());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void deniedPermissionShowsTheSettingsDialog() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        int code = shadowOf(welcome).getLastRequestedPermission().requestCode;
        String[] asked = shadowOf(welcome).getLastRequestedPermission().requestedPermissions;
        // Only the first requested permission is denied. The settings dialog is shown
        // synchronously, so it can be read at once.
        welcome.onRequestPermissionsResult(code, asked, new int[]{PackageManager.PERMISSION_DENIED, 0, 0});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("读写权限已禁用，请手动授予，以免影响正常使用。", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void forcedUpgradeOffersOnlyUpgradeAndDownloadsThroughTheService() throws Exception {
        grant();
        // With the installed versionCode set to 0, the dialog switches to the forced upgrade.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 0;
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AlertDialog upgrade = waitForDialog();
        assertEquals("当前有新版本 1.1 ，必须升级后才能正常使用.", shadowOf(upgrade).getMessage().toString());
        // The forced dialog hides its decline button, so upgrading is the only choice.
        assertEquals(View.GONE, upgrade.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        upgrade.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The upgrade button started the download service with the apk's url.
        Intent download = shadowOf(app()).getNextStartedService();
        assertEquals("http://203.0.113.10:8090/download/tour-1.1.apk", download.getStringExtra("url"));
        DownLoadAppService service = Robolectric.buildService(DownLoadAppService.class, download).create().get();
        // onStartCommand runs on its own thread so that waitUntil can keep idling the main looper
        // while the download proceeds.
        Thread worker = new Thread(() -> service.onStartCommand(download, 0, 1));
        worker.start();
        waitUntil(() -> !progress.isShowing(), 10_000);
        assertFalse(progress.isShowing());
        // When the download ends, the progress dialog closes and an install intent with the apk
        // MIME type is started.
        assertEquals("application/vnd.android.package-archive", next().getType());
        // Closes the welcome screen, which stays open during a forced upgrade.
        welcome.finish();
    }

    @Test
    public void guideEnterOnTheLastPageOpensMain() throws Exception {
        String page = "{\"status\":1,\"data\":[{\"picUrl\":\"http://203.0.113.10:8090/a.png\"},{\"picUrl\":\"http://203.0.113.10:8090/b.png\"}]}";
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class,
                new Intent(app(), GuidePageActivity.class).putExtra("page", page)).setup().get();
        // Creating the guide clears the first-run flag.
        assertEquals(Boolean.FALSE, SPUtils.getObject("app_is_first", Boolean.class));
        View enter = guide.findViewById(R.id.guide_page_txt);
        assertEquals(View.GONE, enter.getVisibility());
        // The banner's first child is the ViewPager that holds the pages.
        ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(R.id.guide_page_banner)).getChildAt(0);
        pager.setCurrentItem(1);
        // Enter appears only on the last page, index 1 of 2.
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void mainTabsSelectPagesStoreTheTabAndFollowTheCity() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        nav.setSelectedItemId(R.id.tab_me);
        // The me tab is pager item 4, and it is stored as the string "4" under "app_main_tab".
        assertEquals(4, pager.getCurrentItem());
        assertEquals("4", BaseApplication.getCitySP().getString("app_main_tab"));
        nav.setSelectedItemId(R.id.tab_answer);
        // Selecting the answer tab is refused, so me stays selected.
        assertEquals(R.id.tab_me, nav.getSelectedItemId());
        // Writing city_code moves the pager to item 1 and renames tab 1 with the city's name; no
        // idle is needed for this.
        BaseApplication.getCitySP().putObject("city_code", "620500");
        assertEquals(1, pager.getCurrentItem());
        assertEquals("天水", nav.getMenu().getItem(1).getTitle().toString());
        nav.setSelectedItemId(R.id.tab_home);
        // A next-station change to 620700 switches to the dest tab and renames it.
        HomeNextStationObservable.getInstance().setChange("620700");
        assertEquals(R.id.tab_dest, nav.getSelectedItemId());
        assertEquals("张掖", nav.getMenu().getItem(1).getTitle().toString());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only shows the toast. The second comes with no looper time passed, so it
        // falls within the two seconds and finishes the screen.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
