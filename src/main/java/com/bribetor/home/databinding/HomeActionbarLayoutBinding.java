/*
 * Exposes the four named views of the home action bar layout as public final fields and offers
 * three ways to get an instance: inflate a new hierarchy with a parent, inflate one without a
 * parent, or bind a hierarchy that already holds the layout. The constructor is protected, so
 * callers go through the static factories. The factories pass the layout id and the default
 * binding component to the base class, and the concrete subclass locates the views and hands them
 * to this constructor.
 */
package com.bribetor.home.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribetor.home.R;

/**
 * Binding for home_actionbar_layout: the home action bar: logo, search box and the AI button inside the bar layout_2.
 */
public abstract class HomeActionbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView actionBarAiXiaozhi;

  @NonNull
  public final android.widget.LinearLayout layout_2;

  @NonNull
  public final android.widget.ImageView logoView;

  @NonNull
  public final android.widget.TextView searchView;

  /**
   * Only stores the views it receives. The local field count is passed to the base class as the
   * number of observable fields this binding tracks.
   */
  protected HomeActionbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView actionBarAiXiaozhi,
      android.widget.LinearLayout layout_2,
      android.widget.ImageView logoView,
      android.widget.TextView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBarAiXiaozhi = actionBarAiXiaozhi;
    this.layout_2 = layout_2;
    this.logoView = logoView;
    this.searchView = searchView;
  }

  @NonNull
  public static HomeActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params, so the caller must add the
    // returned root itself.
    return ViewDataBinding.<HomeActionbarLayoutBinding>inflateInternal(inflater, R.layout.home_actionbar_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and its XML layout params are not
    // applied here.
    return ViewDataBinding.<HomeActionbarLayoutBinding>inflateInternal(inflater, R.layout.home_actionbar_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomeActionbarLayoutBinding bind(@NonNull View view) {
    // Wraps a view that already holds this layout instead of inflating a new one.
    return (HomeActionbarLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_actionbar_layout);
  }
}
