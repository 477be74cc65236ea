/*
 * Holds typed references to the SmartRefreshLayout root and the RecyclerView of the
 * home_fragment_vp_guide layout. Its static inflate and bind methods obtain an instance through
 * the data binding library's default component. The library creates the concrete subclass, which
 * maps the two views and passes them to the protected constructor; after construction the fields
 * are final.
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
 * Binding for home_fragment_vp_guide: the 玩法 tab list.
 */
public abstract class HomeFragmentVpGuideBinding extends ViewDataBinding {
  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout;

  protected HomeFragmentVpGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.support.v7.widget.RecyclerView recyclerView,
      com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static HomeFragmentVpGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the inflated view the parent's layout params
    // without adding it to the parent.
    return ViewDataBinding.<HomeFragmentVpGuideBinding>inflateInternal(inflater, R.layout.home_fragment_vp_guide, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentVpGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout params are dropped until the view is attached
    // elsewhere.
    return ViewDataBinding.<HomeFragmentVpGuideBinding>inflateInternal(inflater, R.layout.home_fragment_vp_guide, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomeFragmentVpGuideBinding bind(@NonNull View view) {
    // Works only on the root view of a home_fragment_vp_guide layout, because the cast assumes a
    // binding of that layout comes back.
    return (HomeFragmentVpGuideBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_fragment_vp_guide);
  }
}
