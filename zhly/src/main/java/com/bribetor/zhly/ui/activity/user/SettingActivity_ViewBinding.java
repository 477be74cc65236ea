/*
 * Finds each view that SettingActivity declares with @BindView inside a source view, by id and
 * expected type, and assigns it to the matching field. unbind later sets the fields back to null.
 * The superclass constructor runs first, so BackActivity's own bindings exist before these are
 * assigned, and super.unbind runs last.
 */
package com.bribetor.zhly.ui.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.bribetor.zhly.R;
import com.bribetor.zhly.ui.base.BackActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity_ViewBinding extends BackActivity_ViewBinding {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without an explicit source, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Butterknife's required lookup fails with an exception naming the field if the id is missing
    // or the view has another type.
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImageView'", CircleImageView.class);
    target.nickNameEdit = Utils.findRequiredViewAsType(source, R.id.nick_name_et, "field 'nickNameEdit'", EditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEdit'", EditText.class);
    target.sexRadioGroup = Utils.findRequiredViewAsType(source, R.id.sex_rg, "field 'sexRadioGroup'", RadioGroup.class);
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEdit'", EditText.class);
    target.idCardEdit = Utils.findRequiredViewAsType(source, R.id.id_card_et, "field 'idCardEdit'", EditText.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'saveButton'", Button.class);
    target.loginOutButton = Utils.findRequiredViewAsType(source, R.id.login_out_button, "field 'loginOutButton'", Button.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A binding can be cleared only once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImageView = null;
    target.nickNameEdit = null;
    target.nameEdit = null;
    target.sexRadioGroup = null;
    target.mobileEdit = null;
    target.idCardEdit = null;
    target.saveButton = null;
    target.loginOutButton = null;

    super.unbind();
  }
}
