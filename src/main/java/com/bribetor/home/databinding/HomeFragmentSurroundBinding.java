/*
 * Exposes the nearby spots layout's views as public fields: a distance text, a large picture, a
 * ViewPager and the included title layout, which is held as its own binding. Factories inflate the
 * layout with or without a parent, or bind an existing hierarchy. The protected constructor stores
 * the views and then registers the title binding as a contained child.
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
 * Binding for home_fragment_surround: the nearby spots: title, large picture, distance and the page strip.
 */
public abstract class HomeFragmentSurroundBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView distanceView;

  @NonNull
  public final android.widget.ImageView showView;

  @NonNull
  public final android.support.v4.view.ViewPager surroundViewPager;

  /**
   * Holds the included title's binding; its views are reached through that binding's fields.
   */
  @NonNull
  public final com.bribetor.home.databinding.HomeTitleLayoutBinding titleView;

  protected HomeFragmentSurroundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView distanceView,
      android.widget.ImageView showView,
      android.support.v4.view.ViewPager surroundViewPager,
      com.bribetor.home.databinding.HomeTitleLayoutBinding titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.distanceView = distanceView;
    this.showView = showView;
    this.surroundViewPager = surroundViewPager;
    this.titleView = titleView;
    // Needs titleView assigned first. From here on, the title binding's rebind requests are routed
    // through this binding.
    setContainedBinding(this.titleView);
  }

  @NonNull
  public static HomeFragmentSurroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only lends layout params and the caller adds the root.
    return ViewDataBinding.<HomeFragmentSurroundBinding>inflateInternal(inflater, R.layout.home_fragment_surround, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentSurroundBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached and its XML layout params are not applied.
    return ViewDataBinding.<HomeFragmentSurroundBinding>inflateInternal(inflater, R.layout.home_fragment_surround, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomeFragmentSurroundBinding bind(@NonNull View view) {
    // Wraps an existing hierarchy of this layout instead of inflating.
    return (HomeFragmentSurroundBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_fragment_surround);
  }
}
