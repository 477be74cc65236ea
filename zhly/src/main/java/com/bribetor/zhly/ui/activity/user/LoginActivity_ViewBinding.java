/*
 * Connects LoginActivity's view fields to the views in its layout and later disconnects them. The
 * constructor looks up each id under the source view and assigns it to the matching field,
 * throwing if a view is absent or of the wrong type. unbind clears every field and may be called
 * only once.
 */
package com.bribetor.zhly.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribetor.zhly.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the activity window's decor view as the search root, so the content layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.sendCaptcha = Utils.findRequiredViewAsType(source, R.id.send_captcha, "field 'sendCaptcha'", Button.class);
    target.captchaLayout = Utils.findRequiredViewAsType(source, R.id.captcha_layout, "field 'captchaLayout'", LinearLayout.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", LinearLayout.class);
    target.closeView = Utils.findRequiredView(source, R.id.close_view, "field 'closeView'");
    target.mobileView = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileView'", EditText.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordView'", EditText.class);
    target.captchaView = Utils.findRequiredViewAsType(source, R.id.captcha_et, "field 'captchaView'", EditText.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginButton'", Button.class);
    target.registerButton = Utils.findRequiredViewAsType(source, R.id.register, "field 'registerButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is cleared so the activity no longer holds view references after unbinding.
    target.tabLayout = null;
    target.sendCaptcha = null;
    target.captchaLayout = null;
    target.passwordLayout = null;
    target.closeView = null;
    target.mobileView = null;
    target.passwordView = null;
    target.captchaView = null;
    target.loginButton = null;
    target.registerButton = null;
  }
}
