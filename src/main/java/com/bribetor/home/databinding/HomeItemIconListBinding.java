/*
 * Exposes the RecyclerView of the home_item_icon_list layout, together with the static ways to
 * obtain a binding for it. The library inflates the layout, maps the views, and passes the
 * recycler to the protected constructor, which keeps it in a final field. Callers then configure
 * that recycler directly.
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
 * Binding for home_item_icon_list: one page of icons.
 */
public abstract class HomeItemIconListBinding extends ViewDataBinding {
  @NonNull
  public final android.support.v7.widget.RecyclerView iconItemListRecycler;

  protected HomeItemIconListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.support.v7.widget.RecyclerView iconItemListRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconItemListRecycler = iconItemListRecycler;
  }

  @NonNull
  public static HomeItemIconListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or only takes layout params
    // from it.
    return ViewDataBinding.<HomeItemIconListBinding>inflateInternal(inflater, R.layout.home_item_icon_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeItemIconListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root element's layout params unapplied.
    return ViewDataBinding.<HomeItemIconListBinding>inflateInternal(inflater, R.layout.home_item_icon_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomeItemIconListBinding bind(@NonNull View view) {
    // The view must be the root of a home_item_icon_list layout for the cast to hold.
    return (HomeItemIconListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_item_icon_list);
  }
}
