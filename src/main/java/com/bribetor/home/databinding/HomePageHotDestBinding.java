/*
 * Exposes the image and tag views of home_page_hot_dest as final fields, with no bound variables,
 * so callers fill those views themselves. The static factories resolve the concrete binding for
 * that layout through the default component, either by inflating the layout or by wrapping an
 * existing view.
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
 * Binding for home_page_hot_dest: one hot destination page.
 */
public abstract class HomePageHotDestBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.TextView tagView;

  /**
   * Subclasses hand in views they have already located; the parent stores the root and the local
   * field count.
   */
  protected HomePageHotDestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imageView,
      android.widget.TextView tagView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.tagView = tagView;
  }

  /**
   * attachToRoot decides whether the inflated page is added to root or only takes its layout
   * params.
   */
  @NonNull
  public static HomePageHotDestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<HomePageHotDestBinding>inflateInternal(inflater, R.layout.home_page_hot_dest, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent, so the page's root has no layout params until it is added somewhere.
   */
  @NonNull
  public static HomePageHotDestBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<HomePageHotDestBinding>inflateInternal(inflater, R.layout.home_page_hot_dest, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Reuses a view already inflated from home_page_hot_dest.
   */
  public static HomePageHotDestBinding bind(@NonNull View view) {
    return (HomePageHotDestBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_page_hot_dest);
  }
}
