/*
 * Looks up the icon and title views of a menu grid item, stores them in the holder's fields, and
 * clears those fields again on unbind. Both views are looked up as required, so a layout lacking
 * either id fails at binding time rather than later.
 */
package com.bribetor.zhly.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribetor.zhly.R;

public class MenuGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenuGridViewAdapter.ViewHolder target;

  @UiThread
  public MenuGridViewAdapter$ViewHolder_ViewBinding(MenuGridViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.menu_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuGridViewAdapter.ViewHolder target = this.target;
    // Target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
  }
}
