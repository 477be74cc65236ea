/*
 * Exposes the inner tabs layout's views as public fields: a plain View placeholder, a TabLayout
 * and an IsScrollViewPager. Factories inflate the layout with or without a parent, or bind an
 * existing hierarchy. The protected constructor only stores the views that the concrete subclass
 * locates.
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
 * Binding for home_fragment_vp: the inner tabs: tab strip, the (hidden) pager that feeds it, and the placeholder under the tab contents.
 */
public abstract class HomeFragmentVpBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final android.view.View homeEmptyView;

  @NonNull
  public final android.support.design.widget.TabLayout tabLayout;

  @NonNull
  public final com.bribetor.cp4a.baselib.widget.IsScrollViewPager viewPager;

  protected HomeFragmentVpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View homeEmptyView,
      android.support.design.widget.TabLayout tabLayout,
      com.bribetor.cp4a.baselib.widget.IsScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeEmptyView = homeEmptyView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static HomeFragmentVpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only lends layout params and the caller adds the root.
    return ViewDataBinding.<HomeFragmentVpBinding>inflateInternal(inflater, R.layout.home_fragment_vp, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentVpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached and its XML layout params are not applied.
    return ViewDataBinding.<HomeFragmentVpBinding>inflateInternal(inflater, R.layout.home_fragment_vp, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomeFragmentVpBinding bind(@NonNull View view) {
    // Wraps an existing hierarchy of this layout instead of inflating.
    return (HomeFragmentVpBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_fragment_vp);
  }
}
