/*
 * Binds RegisterActivity's form fields to its layout views after passing the same source to
 * BackActivity_ViewBinding. unbind clears these fields, then lets the parent clear its own. A
 * second call throws.
 */
package com.bribetor.zhly.ui.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.bribetor.zhly.R;
import com.bribetor.zhly.ui.base.BackActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BackActivity_ViewBinding {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the activity window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    // The parent binding runs first, before this class's own fields are looked up.
    super(target, source);

    this.target = target;

    target.sendCaptcha = Utils.findRequiredViewAsType(source, R.id.send_captcha, "field 'sendCaptcha'", Button.class);
    target.mobileView = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileView'", EditText.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordView'", EditText.class);
    target.captchaView = Utils.findRequiredViewAsType(source, R.id.captcha_et, "field 'captchaView'", EditText.class);
    target.nickNameView = Utils.findRequiredViewAsType(source, R.id.nick_name_et, "field 'nickNameView'", EditText.class);
    target.registerButton = Utils.findRequiredViewAsType(source, R.id.register_button, "field 'registerButton'", Button.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendCaptcha = null;
    target.mobileView = null;
    target.passwordView = null;
    target.captchaView = null;
    target.nickNameView = null;
    target.registerButton = null;

    // Parent fields are released last, in the reverse order of the constructor.
    super.unbind();
  }
}
