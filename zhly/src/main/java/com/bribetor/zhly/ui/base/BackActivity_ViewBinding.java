/*
 * Wires BackActivity's back view and title view from the given root and nulls both on unbind; a
 * cleared binding refuses a second unbind.
 */
package com.bribetor.zhly.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribetor.zhly.R;

/**
 * Binding for BackActivity. Both views are optional: BackActivity checks them for null.
 */
public class BackActivity_ViewBinding implements Unbinder {
  private BackActivity target;

  @UiThread
  public BackActivity_ViewBinding(BackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackActivity_ViewBinding(BackActivity target, View source) {
    this.target = target;

    // Plain findViewById, with no type check; the result is null when the layout has no
    // R.id.back_view.
    target.backView = source.findViewById(R.id.back_view);
    target.titleView = Utils.findOptionalViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the IllegalStateException above.
    this.target = null;

    target.backView = null;
    target.titleView = null;
  }
}
