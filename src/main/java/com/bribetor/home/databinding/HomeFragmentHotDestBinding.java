/*
 * Exposes the hot destinations layout's views as public fields, with the included title layout
 * held as its own HomeTitleLayoutBinding. Factories inflate the layout with or without a parent,
 * or bind an existing hierarchy. The constructor stores the views it is given and then registers
 * the title binding as contained. That registration makes this binding the title's container, so
 * the child's rebind requests are routed through this one.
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
 * Binding for home_fragment_hot_dest: the hot destinations: title, city pager, name and summary.
 */
public abstract class HomeFragmentHotDestBinding extends ViewDataBinding {
  @NonNull
  public final android.support.constraint.ConstraintLayout constraintLayout;

  @NonNull
  public final android.support.v7.widget.AppCompatTextView nameView;

  @NonNull
  public final com.bribetor.cp4a.baselib.widget.WrapContentViewPager pagerView;

  @NonNull
  public final android.support.v7.widget.AppCompatTextView summaryView;

  /**
   * The included title is a whole binding, not a view; its own views are reached through that
   * binding's fields.
   */
  @NonNull
  public final com.bribetor.home.databinding.HomeTitleLayoutBinding titleView;

  protected HomeFragmentHotDestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.support.constraint.ConstraintLayout constraintLayout,
      android.support.v7.widget.AppCompatTextView nameView,
      com.bribetor.cp4a.baselib.widget.WrapContentViewPager pagerView,
      android.support.v7.widget.AppCompatTextView summaryView,
      com.bribetor.home.databinding.HomeTitleLayoutBinding titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.nameView = nameView;
    this.pagerView = pagerView;
    this.summaryView = summaryView;
    this.titleView = titleView;
    // Must run after titleView is assigned, because it links that exact binding object to this one
    // as its container.
    setContainedBinding(this.titleView);
  }

  @NonNull
  public static HomeFragmentHotDestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only lends layout params and the caller adds the root.
    return ViewDataBinding.<HomeFragmentHotDestBinding>inflateInternal(inflater, R.layout.home_fragment_hot_dest, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentHotDestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached and its XML layout params are not applied.
    return ViewDataBinding.<HomeFragmentHotDestBinding>inflateInternal(inflater, R.layout.home_fragment_hot_dest, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomeFragmentHotDestBinding bind(@NonNull View view) {
    // Wraps an existing hierarchy of this layout rather than inflating a new one.
    return (HomeFragmentHotDestBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_fragment_hot_dest);
  }
}
