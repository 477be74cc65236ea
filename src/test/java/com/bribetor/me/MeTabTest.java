/*
 * Robolectric tests of the me tab inside the app's main screen, laid out at 360×640dp xhdpi with
 * native graphics so images decode and a screenshot can be drawn. A test may sign in first through
 * MeTestSupport. showMeTab then builds the main screen, selects the me tab and finds MeFragment.
 * Its info, advert and list parts fill in from network answers, so checks wait on texts, drawables
 * or row counts. assertOpens reads the next started activity and checks its class and "url" extra.
 */
package com.bribetor.me;

import static com.bribetor.Routes.answering;
import static com.bribetor.me.MeTestSupport.signIn;
import static com.bribetor.me.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribetor.Routes;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.cp4a.baselib.utils.SPUtils;
import com.bribetor.me.ui.MeActivityLogin;
import com.bribetor.me.ui.MeAdvertFragment;
import com.bribetor.me.ui.MeFragment;
import com.bribetor.me.ui.MeInfoFragment;
import com.bribetor.me.ui.MeListFragment;
import com.bribetor.shellapp.MainActivity;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MeTabTest {

    private MainActivity activity;
    private Fragment me;

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    /** Lets the main screen's answers in flight land first: one landing after Glide's teardown would load into a closed Glide. */
    @After
    public void tearDown() throws Exception {
        Routes.land();
        Glide.tearDown();
    }

    /** Starts the app's main screen and selects its me tab (route /me/main). */
    private void showMeTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(com.bribetor.shellapp.R.id.navigation)).setSelectedItemId(com.bribetor.shellapp.R.id.tab_me);
        shadowOf(Looper.getMainLooper()).idle();
        // get() throws if the me fragment was never added.
        me = activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MeFragment).findFirst().get();
    }

    private <T extends View> T view(int id) {
        // getView() is null until the fragment has made its view.
        return me.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private View row(int recycler, int position) {
        // Returns null for rows not laid out yet, hence the waits on drawables or child count
        // before rows are read.
        return ((RecyclerView) view(recycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    private void assertOpens(Class<?> screen, String url) {
        // Takes the intent off the queue, so each assertOpens checks the next start in order.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
    }

    @Test
    public void meTabShowsItsThreePartsUnderATransparentStatusBar() {
        showMeTab();
        assertTrue(me.getChildFragmentManager().findFragmentById(R.id.me_info_fl) instanceof MeInfoFragment);
        assertTrue(me.getChildFragmentManager().findFragmentById(R.id.me_advert_fl) instanceof MeAdvertFragment);
        assertTrue(me.getChildFragmentManager().findFragmentById(R.id.me_list_fl) instanceof MeListFragment);
        // 0 is a fully transparent colour. The action bar's top padding keeps its content below
        // the status bar drawn over it.
        assertEquals(0, activity.getWindow().getStatusBarColor());
        assertTrue(view(R.id.action_bar).getPaddingTop() > 0);
    }

    @Test
    public void loggedOutInfoInvitesToLogInAndShowsTheOrderEntries() throws Exception {
        showMeTab();
        // The avatar loads asynchronously through Glide, so the text checks below come after its
        // drawable is set.
        waitFor(() -> ((ImageView) view(R.id.me_user_iv)).getDrawable() != null);
        assertEquals("点击登录", text(R.id.me_user_name_txt));
        assertEquals("登录更精彩", text(R.id.me_user_type_txt));
        String[] names = {"待付款", "未出行", "待评价", "全部订单"};
        for (int i = 0; i < 4; i++) {
            View item = row(R.id.me_order_recycler_view, i);
            assertEquals(names[i], ((TextView) item.findViewById(R.id.item_title_txt)).getText().toString());
            // Each order icon loads on its own, so each row waits for its own drawable.
            waitFor(() -> ((ImageView) item.findViewById(R.id.item_icon_iv)).getDrawable() != null);
        }
        view(R.id.login_view).performClick();
        assertEquals(MeActivityLogin.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInInfoShowsTheUserAndOpensSettings() throws Exception {
        // Storing the token before the tab starts makes the info part ask for the current user.
        signIn("13800138000");
        showMeTab();
        waitFor(() -> text(R.id.me_user_name_txt).equals("旅行者"));
        assertEquals("会员", text(R.id.me_user_type_txt));
        waitFor(() -> ((ImageView) view(R.id.me_advert_iv)).getDrawable() != null);
        // Written to target/screens/me-tab.png for viewing; nothing is compared against it.
        screenshot("me-tab");
        view(R.id.login_view).performClick();
        assertOpens(BaseWebActivity.class, "http://nav.portal.example/#/set");
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLogsOut() throws Exception {
        // A token unknown to the stub server. Its rejection must clear the stored token and show
        // the logged-out state.
        SPUtils.put("access_token", "expired-token");
        showMeTab();
        waitFor(() -> text(R.id.me_user_name_txt).equals("点击登录"));
        assertEquals("", SPUtils.getString("access_token"));
        view(R.id.login_view).performClick();
        assertEquals(MeActivityLogin.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserRequestThatGetsNoAnswerKeepsTheToken() throws Exception {
        String token = signIn("13800138000");
        // An HTML body cannot be read as a user. The info part shows logged out, but unlike a
        // rejected token the stored token survives.
        answering("api/me/user/current", r -> "<html>", () -> {
            showMeTab();
            waitFor(() -> text(R.id.me_user_name_txt).equals("点击登录"));
        });
        assertEquals(token, SPUtils.getString("access_token"));
    }

    @Test
    public void advertShowsTheFirstBannerAndOpensItsLink() throws Exception {
        showMeTab();
        waitFor(() -> ((ImageView) view(R.id.me_advert_iv)).getDrawable() != null);
        view(R.id.me_advert_iv).performClick();
        assertOpens(BaseWebActivity.class, "http://nav.tour.example/#/activity/1");
    }

    @Test
    public void listOpensPrivacyAtOnceAndTheRestOnlyWithAToken() throws Exception {
        showMeTab();
        // All 8 rows must be laid out before row() can find their holders.
        waitFor(() -> ((RecyclerView) view(R.id.me_list_recycler_view)).getChildCount() == 8);
        String[] names = {"我的投诉", "我的点评", "浏览记录", "我的消息", "我的收藏", "系统设置", "用户隐私政策", "用户使用条款"};
        for (int i = 0; i < 8; i++) {
            assertEquals(names[i], ((TextView) row(R.id.me_list_recycler_view, i).findViewById(R.id.me_item_name_txt)).getText().toString());
        }
        // The privacy and terms rows (positions 6 and 7) open their pages without a token; row 0
        // sends a logged-out user to the login screen.
        row(R.id.me_list_recycler_view, 6).performClick();
        assertOpens(BaseWebActivity.class, "https://portal.example/#/privacy");
        row(R.id.me_list_recycler_view, 7).performClick();
        assertOpens(BaseWebActivity.class, "https://portal.example/#/privacy-new");
        row(R.id.me_list_recycler_view, 0).performClick();
        assertEquals(MeActivityLogin.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        signIn("13800138000");
        // The token is read at click time, so the same row opens the complaint list right after
        // signIn, with no reload.
        row(R.id.me_list_recycler_view, 0).performClick();
        assertOpens(BaseWebActivity.class, "http://portal.example/#/complaint-list");
    }

    private void screenshot(String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sized to the decor view as laid out. Drawing it into the bitmap captures the whole
        // window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        // Creates target/screens when it is missing. PNG is lossless, so the quality of 100 has no
        // effect.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
