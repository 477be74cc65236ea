package com.bribetor.zhly;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.bribetor.zhly.ui.activity.user.LoginActivity;
import com.bribetor.zhly.widget.SimplexToast;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** What the login, settings, search, list and browser screen tests share. */
public abstract class Zhly9Support extends ZhlyTestSupport {

    /**
     * Gives SimplexToast a toast of this test's application (its own init makes one with null
     * text, which Robolectric's Toast shadow rejects).
     */
    @Before
    public void freshToast() throws Exception {
        Field f = SimplexToast.class.getDeclaredField("mToast");
        f.setAccessible(true);
        f.set(null, Toast.makeText(RuntimeEnvironment.getApplication(), "", Toast.LENGTH_SHORT));
    }

    @After
    public void logOut() {
        AppConfig.setUser(null);
        AppConfig.setPosition(null);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(String text) {
        waitFor("toast " + text, () -> text.equals(toast()));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
    }

    static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Signs a user of the stand-in in through the password tab of the login screen. */
    static void logIn(String mobile) {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup();
        LoginActivity login = c.get();
        type(login, R.id.mobile_et, mobile);
        type(login, R.id.password_et, "abc123");
        click(login, R.id.login_button);
        waitFor("login", login::isFinishing);
        c.destroy();
    }
}
