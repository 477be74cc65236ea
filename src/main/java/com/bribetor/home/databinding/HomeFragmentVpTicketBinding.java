/*
 * Exposes the refresh root and the RecyclerView of the home_fragment_vp_ticket layout as final
 * fields, along with static factories for the layout. Every factory goes through the data binding
 * library with the default component. The library constructs the concrete subclass, which finds
 * the views and hands them to the protected constructor.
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
 * Binding for home_fragment_vp_ticket: the 打卡 tab list.
 */
public abstract class HomeFragmentVpTicketBinding extends ViewDataBinding {
  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout;

  protected HomeFragmentVpTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.support.v7.widget.RecyclerView recyclerView,
      com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static HomeFragmentVpTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root is consulted only for layout params; when true, the new
    // tree is added to it.
    return ViewDataBinding.<HomeFragmentVpTicketBinding>inflateInternal(inflater, R.layout.home_fragment_vp_ticket, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentVpTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout params declared on the root element are not applied yet.
    return ViewDataBinding.<HomeFragmentVpTicketBinding>inflateInternal(inflater, R.layout.home_fragment_vp_ticket, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomeFragmentVpTicketBinding bind(@NonNull View view) {
    // Expects the root view of a home_fragment_vp_ticket layout; the cast relies on the library
    // returning a binding for it.
    return (HomeFragmentVpTicketBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_fragment_vp_ticket);
  }
}
