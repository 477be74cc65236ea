/*
 * Robolectric tests of LoginActivity and RegisterActivity against the user routes the test support
 * serves. They fill fields with type(), press buttons with click(), and read toasts either at once
 * (local checks) or with waitToast (server answers). A successful login finishes with RESULT_OK
 * and stores the user in AppConfig, then starts any page it was given. The last test registers a
 * new number and logs in with it.
 */
package com.bribetor.zhly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;

import com.bribetor.zhly.model.User;
import com.bribetor.zhly.ui.activity.user.LoginActivity;
import com.bribetor.zhly.ui.activity.user.RegisterActivity;
import com.bribetor.zhly.ui.activity.web.BrowserActivity;
import com.bribetor.zhly.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import stubs.server.ZhlyUserRoutes;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ZhlyTestSupport {

    private static LoginActivity open(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @Test
    public void thirdTabOpensLoginAndPasswordLoginStoresTheUser() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.navigation);
        // With no user stored, choosing the third tab starts LoginActivity for a result instead of
        // showing the tab.
        nav.setSelectedItemId(R.id.navigation_three);
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), opened.intent.getComponent().getClassName());

        LoginActivity login = open(opened.intent);
        type(login, R.id.mobile_et, "13800000001");
        type(login, R.id.password_et, "abc123");
        click(login, R.id.login_button);
        waitFor("login", login::isFinishing);
        // The stored user's nickname, id and sex come from the login response for 13800000001.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        User user = AppConfig.getUser();
        assertEquals("陇上行", user.getNickName());
        assertEquals("1001", user.getId());
        assertEquals(1, user.getSex());

        // Handing RESULT_OK back to the main screen, as the finished login would, selects the
        // third tab.
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.navigation_three, nav.getSelectedItemId());
    }

    /** A page given to the login opens after it, with the phone number added to its address. */
    @Test
    public void followUpPageOpensAfterLogin() {
        Intent page = BrowserActivity.newInstance(RuntimeEnvironment.getApplication(), "http://nav.portal.example/consult/consultList");
        // The page to open after login is passed as the "intent" extra.
        LoginActivity login = open(new Intent().putExtra("intent", page));
        type(login, R.id.mobile_et, "13800000001");
        type(login, R.id.password_et, "abc123");
        click(login, R.id.login_button);
        waitFor("login", login::isFinishing);
        Intent opened = next(login);
        assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
        // The phone number is added to the page's address as a phoneNumber query parameter.
        assertEquals("http://nav.portal.example/consult/consultList?phoneNumber=13800000001", opened.getStringExtra("url"));
    }

    @Test
    public void smsLoginWithTheCodeSent() throws Exception {
        LoginActivity login = open(new Intent());
        ((TabLayout) login.findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertEquals(View.GONE, login.findViewById(R.id.password_layout).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.captcha_layout).getVisibility());

        // A 10-digit number is refused by a local check, since the toast is read without waiting.
        type(login, R.id.mobile_et, "1380000000");
        click(login, R.id.send_captcha);
        assertEquals("请输入正确的手机号码~", toast());
        type(login, R.id.mobile_et, "13800000001");
        click(login, R.id.send_captcha);
        waitToast("验证码已发送");
        Button send = login.findViewById(R.id.send_captcha);
        assertFalse(send.isEnabled());
        // After 3.1 s of looper time the button shows a countdown in its label, and a further 60 s
        // ends the countdown and enables it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals("重新发送(55)", send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());

        // An empty code is refused locally; the code ZhlyUserRoutes recorded for the number then
        // logs in.
        click(login, R.id.login_button);
        assertEquals("请输入正确验证码~", toast());
        type(login, R.id.captcha_et, ZhlyUserRoutes.sentCode("13800000001"));
        click(login, R.id.login_button);
        waitFor("login", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("13800000001", AppConfig.getUser().getMobile());
    }

    @Test
    public void failuresToastAndKeepTheScreen() throws Exception {
        LoginActivity login = open(new Intent());
        type(login, R.id.mobile_et, "13800000001");
        click(login, R.id.login_button);
        // A mobile with no password is refused locally.
        assertEquals("请输入正确登录密码~", toast());
        type(login, R.id.password_et, "wrong1");
        click(login, R.id.login_button);
        // A wrong password leaves the button enabled, the screen open and no user stored.
        waitToast("账号或密码错误");
        assertTrue(login.findViewById(R.id.login_button).isEnabled());
        assertFalse(login.isFinishing());
        assertNull(AppConfig.getUser());

        // An unregistered number gets the server's refusal, and the send button is enabled again.
        type(login, R.id.mobile_et, "13700000009");
        click(login, R.id.send_captcha);
        waitToast("该手机号未注册");
        assertTrue(login.findViewById(R.id.send_captcha).isEnabled());

        // Pointing the proxy port at 1 and evicting pooled connections forces the next request to
        // open a new connection that fails. The old port is restored in finally so later requests
        // get through again.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        com.lzy.okgo.OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
        try {
            type(login, R.id.password_et, "other1");
            click(login, R.id.login_button);
            waitToast("网络请求错误~");
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertFalse(login.isFinishing());

        // The register link opens RegisterActivity, and the close view finishes the login screen.
        click(login, R.id.register);
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        click(login, R.id.close_view);
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerChecksInOrderThenRegistersAUserWhoCanLogIn() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each row gives mobile, SMS code, nickname and password, then the expected toast. Filling
        // one more field per row shows that the checks run in this order and stop at the first one
        // that fails: no mobile, 10 digits, no code, 5-digit code, no nickname, no password, then
        // a 5-character password.
        String[][] steps = {{"", "", "", "", "请输入手机号码~"}, {"1390000000", "", "", "", "请正确输入手机号码~"},
                {"13900000002", "", "", "", "请输入短信验证码~"}, {"13900000002", "12345", "", "", "请正确输入短信验证码~"},
                {"13900000002", "123456", "", "", "请输入昵称~"}, {"13900000002", "123456", "新人", "", "请输入密码~"},
                {"13900000002", "123456", "新人", "abc12", "请输入至少6位数字及字母组合的密码~"}};
        for (String[] s : steps) {
            type(reg, R.id.mobile_et, s[0]);
            type(reg, R.id.captcha_et, s[1]);
            type(reg, R.id.nick_name_et, s[2]);
            type(reg, R.id.password_et, s[3]);
            click(reg, R.id.register_button);
            assertEquals(s[4], toast());
        }
        // 13800000001 is already registered, so sending a code for it is refused.
        type(reg, R.id.mobile_et, "13800000001");
        click(reg, R.id.send_captcha);
        waitToast("该手机号已注册");
        type(reg, R.id.mobile_et, "13900000002");
        click(reg, R.id.send_captcha);
        waitToast("验证码已发送");
        assertFalse(reg.findViewById(R.id.send_captcha).isEnabled());
        String code = ZhlyUserRoutes.sentCode("13900000002");
        // Picks a six-digit code that always differs from the one sent, so the wrong-code path is
        // hit whatever code was generated.
        type(reg, R.id.captcha_et, code.equals("000000") ? "000001" : "000000");
        type(reg, R.id.password_et, "abc123");
        click(reg, R.id.register_button);
        waitToast("验证码错误");
        assertFalse(reg.isFinishing());
        type(reg, R.id.captcha_et, code);
        click(reg, R.id.register_button);
        waitToast("注册成功~");
        assertTrue(reg.isFinishing());

        // The new account logs in with its password and comes back with the nickname given at
        // registration.
        LoginActivity login = open(new Intent());
        type(login, R.id.mobile_et, "13900000002");
        type(login, R.id.password_et, "abc123");
        click(login, R.id.login_button);
        waitFor("login", login::isFinishing);
        assertEquals("新人", AppConfig.getUser().getNickName());
    }
}
