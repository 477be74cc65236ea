/*
 * Exposes the single picture of the clover layout as a public field. Static factories inflate the
 * layout with or without a parent, or wrap a view that already holds it. The protected constructor
 * only stores the view that the concrete subclass locates.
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
 * Binding for home_clover_fragment: the clover section: one picture.
 */
public abstract class HomeCloverFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView cloverImg;

  protected HomeCloverFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView cloverImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloverImg = cloverImg;
  }

  @NonNull
  public static HomeCloverFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout params, and the caller adds the
    // returned root.
    return ViewDataBinding.<HomeCloverFragmentBinding>inflateInternal(inflater, R.layout.home_clover_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeCloverFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back unattached and its XML layout params are not applied.
    return ViewDataBinding.<HomeCloverFragmentBinding>inflateInternal(inflater, R.layout.home_clover_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomeCloverFragmentBinding bind(@NonNull View view) {
    // Wraps an existing hierarchy of this layout rather than inflating a new one.
    return (HomeCloverFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_clover_fragment);
  }
}
