/*
 * Robolectric tests of MainActivity's bottom navigation and back handling. tab() drives the bottom
 * bar and page() reads the ViewPager behind it, while login(), startMain(), next() and png() come
 * from ZhlyTestSupport. The third tab needs a stored user: without one it starts LoginActivity for
 * a result, and losing the user on resume sends the screen back to the first tab. Leaving the app
 * needs two back presses within 3 s, checked by catching System.exit.
 */
package com.bribetor.zhly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bribetor.zhly.ui.activity.user.LoginActivity;
import com.bribetor.zhly.ui.activity.user.SettingActivity;
import com.bribetor.zhly.ui.main.activity.MainActivity;
import com.bribetor.zhly.ui.main.fragment.NavThreeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

/**
 * Native graphics and a fixed 360x640 dp xhdpi screen give real rendering at a known size for the
 * png() capture below.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest extends ZhlyTestSupport {

    private static int page(MainActivity main) {
        return ((ViewPager) main.findViewById(R.id.main_view_pager)).getCurrentItem();
    }

    /**
     * Setting the selected item fires the same listener a tap would, and the idle lets the page
     * change or started activity settle.
     */
    private static void tab(MainActivity main, int id) {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(id);
        idle();
    }

    /** Without a login the third tab opens the login screen; after a good login it is selected. */
    @Test
    public void thirdTabNeedsLogin() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        tab(main, R.id.navigation_two);
        assertEquals(1, page(main));
        tab(main, R.id.navigation_three);
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Opening login leaves the pager on the second page until a result arrives.
        assertEquals(1, page(main));

        // login() stores a user before RESULT_OK is handed back, so the third page is shown with
        // that user's nickname.
        login();
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
        idle();
        assertEquals(2, page(main));
        View mine = fragment(main.getSupportFragmentManager(), NavThreeFragment.class).getView();
        assertEquals("小旅", ((TextView) mine.findViewById(R.id.nick_name)).getText().toString());

        // A new intent to MainActivity resets the pager to the first page.
        controller.newIntent(new Intent(main, MainActivity.class));
        idle();
        assertEquals("a new intent shows the first tab", 0, page(main));
    }

    /** The user's picture and name; the order and review entries carry the user's number; settings opens. */
    @Test
    public void thirdTabShowsTheUser() throws Exception {
        login();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // With a user already stored, select(2) moves straight to the third page.
        main.select(2);
        idle();
        View mine = fragment(main.getSupportFragmentManager(), NavThreeFragment.class).getView();
        assertEquals("小旅", ((TextView) mine.findViewById(R.id.nick_name)).getText().toString());
        GridView orders = mine.findViewById(R.id.top_menu_grid_view);
        assertEquals(3, orders.getCount());
        orders.performItemClick(orders.getChildAt(0), 0, 0);
        // Each entry opens a browser intent whose url has the user's phone number added as
        // phoneNumber.
        assertEquals("http://nav.portal.example/GuideReserve/order/orderList/0?phoneNumber=13800000001", next(main).getStringExtra("url"));
        mine.findViewById(R.id.scenic_comment_layout).performClick();
        assertEquals("http://nav.portal.example/usercenter/commentList?phoneNumber=13800000001", next(main).getStringExtra("url"));
        mine.findViewById(R.id.complaint_layout).performClick();
        assertEquals("http://nav.portal.example/consult/consultList?phoneNumber=13800000001", next(main).getStringExtra("url"));
        mine.findViewById(R.id.setting).performClick();
        assertEquals(SettingActivity.class.getName(), next(main).getComponent().getClassName());
        png(main, "mine");

        // Clearing the user and cycling pause and resume makes the activity leave the third page
        // when it resumes.
        AppConfig.setUser(null);
        controller.pause().resume();
        idle();
        assertEquals("logged out: back to the first tab", 0, page(main));
    }

    /** Back once shows the hint; again after 3 s only hints again; twice within 3 s exits. */
    @Test
    public void backTwiceWithinThreeSecondsExits() {
        MainActivity main = startMain();
        // The clock is first moved on 5 s, so the first press lies more than 3 s after any press
        // time the activity starts with.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // 3.1 s later the second press falls outside the 3 s window, so it only hints again and
        // does not finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // A SecurityManager that allows everything but exit turns System.exit into a
        // SecurityException carrying the status. This lets the third press, made with no time
        // passing after the second, be seen to exit with 0 without stopping the test JVM. The old
        // manager is restored in finally.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onBackPressed();
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        // finish() has run before exit was called.
        assertTrue(main.isFinishing());
    }
}
