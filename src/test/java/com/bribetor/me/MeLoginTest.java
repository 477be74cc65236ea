/*
 * Robolectric tests of the login screen against the stub server. They cover code requests with a
 * bad and a good phone number and the countdown on the code button. They also cover a refused
 * request answered after the screen is gone, logging in an unknown number (which registers it),
 * and wrong codes. @Before builds a fresh screen for each test. Every tap first idles 3 s of
 * looper time so the click guard accepts it. MeRoutes.sentCode reads the code the stub server
 * issued for a phone, so tests can type the right code or pick a wrong one.
 */
package com.bribetor.me;

import static com.bribetor.Routes.answering;
import static com.bribetor.me.MeTestSupport.callback;
import static com.bribetor.me.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.bribetor.cp4a.baselib.utils.SPUtils;
import com.bribetor.me.api.MeServer;
import com.bribetor.me.model.UserModel;
import com.bribetor.me.ui.MeActivityLogin;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.MeRoutes;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MeLoginTest {

    private ActivityController<MeActivityLogin> screen;
    private MeActivityLogin login;

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Before
    public void open() {
        // The controller is kept so a test can drive the lifecycle itself (pause, stop, destroy).
        screen = Robolectric.buildActivity(MeActivityLogin.class).setup();
        login = screen.get();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /** Taps a button past SingleClick's 2 s guard. */
    private void tap(int id) {
        // Moving the clock also runs any delayed tasks that fall due within those 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        login.findViewById(id).performClick();
    }

    private String getCodeText() {
        return ((TextView) login.findViewById(R.id.get_code_view)).getText().toString();
    }

    private void requestCode(String phone) throws InterruptedException {
        type(R.id.phone_view, phone);
        tap(R.id.get_code_view);
        // Waiting for this exact toast means the send answer has arrived; other toasts don't end
        // the wait.
        waitFor(() -> "已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void getCodeChecksThePhoneThenCountsDownAndSendsTheCode() throws Exception {
        type(R.id.phone_view, "12345678901");
        tap(R.id.get_code_view);
        // The format check refuses this number before any request is made, so the button keeps its
        // idle label.
        assertEquals("手机号格式不符", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", getCodeText());

        requestCode("13912340001");
        assertTrue(getCodeText().endsWith("秒后重发"));
        assertFalse(login.findViewById(R.id.get_code_view).isEnabled());
        assertNotNull(MeRoutes.sentCode("13912340001"));
        // 61 s of looper time runs the countdown out, and the button label returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", getCodeText());
    }

    @Test
    public void aRefusedCodeRequestAnsweredAfterTheScreenClosedOnlyToasts() throws Exception {
        // Only inside this block does the stub server answer "Fail" on the code route.
        answering("api/me/sms/code", r -> "Fail", () -> {
            type(R.id.phone_view, "13912340004");
            tap(R.id.get_code_view);
            // The screen is destroyed before the answer arrives. The test passes only if that late
            // answer still ends in the refusal toast.
            screen.pause().stop().destroy();
            waitFor(() -> "无法获取验证码".equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    @Test
    public void anUnknownNumberIsRegisteredLoggedInAndTheScreenClosesOnTheCenterPage() throws Exception {
        requestCode("13912340002");
        type(R.id.code_view, MeRoutes.sentCode("13912340002"));
        tap(R.id.login_view);
        // The progress dialog is up while the login request runs.
        assertTrue(dialog().isShowing());
        // An unset token reads as "" (as the last test asserts), so a non-empty value means login
        // stored it.
        waitFor(() -> !SPUtils.getString("access_token").isEmpty());
        String token = SPUtils.getString("access_token");
        WebView web = login.findViewById(R.id.after_login_view);
        assertEquals("http://nav.portal.example/#/android-login/" + token, web.getUrl());

        // onPageFinished is called by hand because no page loads here. A finish on the login url
        // must leave the screen open; only the center page closes it and its dialog.
        web.getWebViewClient().onPageFinished(web, "http://nav.portal.example/#/android-login/" + token);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(login.isFinishing());
        web.getWebViewClient().onPageFinished(web, "http://nav.portal.example/#/center");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(login.isFinishing());
        assertFalse(dialog().isShowing());

        // Fetching the current user with the new token proves the stub server registered this
        // number.
        AtomicReference<UserModel.UserBean> user = new AtomicReference<>();
        MeServer.current(token, callback(user));
        waitFor(() -> user.get() != null);
        assertEquals("13912340002", user.get().getUsername());
    }

    @Test
    public void wrongCodesAreRefusedWithTheirToasts() throws Exception {
        type(R.id.phone_view, "13800138000");
        // A 5-digit code is refused locally, with a toast and no progress dialog.
        type(R.id.code_view, "12345");
        tap(R.id.login_view);
        assertEquals("验证码应为 6 位", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog() == null || !dialog().isShowing());

        requestCode("13800138000");
        // Picks a six-digit code that is sure to differ from the one sent. For example, if
        // "000000" was sent, "000001" is typed.
        String wrong = MeRoutes.sentCode("13800138000").equals("000000") ? "000001" : "000000";
        type(R.id.code_view, wrong);
        // Reset so that an earlier toast cannot satisfy the check below.
        ShadowToast.reset();
        tap(R.id.login_view);
        waitFor(() -> !dialog().isShowing());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // A number for which no code was ever requested gets the same refusal, and no token is
        // stored.
        type(R.id.phone_view, "13912340003");
        ShadowToast.reset();
        tap(R.id.login_view);
        waitFor(() -> !dialog().isShowing());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getString("access_token"));
    }
}
