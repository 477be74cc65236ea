/*
 * Assigns a CitySelectorActivity's four views to its fields by id and clears them on unbind, so
 * those fields hold views only between construction and unbind.
 */
package com.bribetor.zhly.ui.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.bribetor.zhly.R;

public class CitySelectorActivity_ViewBinding implements Unbinder {
  private CitySelectorActivity target;

  @UiThread
  public CitySelectorActivity_ViewBinding(CitySelectorActivity target) {
    // With no source view given, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectorActivity_ViewBinding(CitySelectorActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.closeView = Utils.findRequiredViewAsType(source, R.id.close_view, "field 'closeView'", TextView.class);
    target.hotLabelsView = Utils.findRequiredViewAsType(source, R.id.hot_labels, "field 'hotLabelsView'", LabelsView.class);
    target.currentLabelsView = Utils.findRequiredViewAsType(source, R.id.current_labels, "field 'currentLabelsView'", LabelsView.class);
    target.currentLayout = Utils.findRequiredViewAsType(source, R.id.current_layout, "field 'currentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectorActivity target = this.target;
    // A second unbind throws instead of clearing again; target is reset first so this binding
    // cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeView = null;
    target.hotLabelsView = null;
    target.currentLabelsView = null;
    target.currentLayout = null;
  }
}
