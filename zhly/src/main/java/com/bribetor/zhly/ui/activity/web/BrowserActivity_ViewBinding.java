/*
 * Binds BrowserActivity's "more" view, looked up as a plain View by id, on top of the WebActivity
 * bindings that super sets up first. unbind clears that field once, throwing on a repeat call, and
 * then delegates to the superclass.
 */
package com.bribetor.zhly.ui.activity.web;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.bribetor.zhly.R;
import com.bribetor.zhly.ui.base.WebActivity_ViewBinding;

public class BrowserActivity_ViewBinding extends WebActivity_ViewBinding {
  private BrowserActivity target;

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup fails with an exception naming moreView if the layout has no view with that id.
    target.moreView = Utils.findRequiredView(source, R.id.more, "field 'moreView'");
  }

  @Override
  public void unbind() {
    BrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreView = null;

    super.unbind();
  }
}
