/*
 * Exposes the banner widget and the picture used as its mask as public fields. Factories inflate
 * the banner layout, with or without a parent, or bind a hierarchy that already holds it. The
 * protected constructor takes the views in declaration order and stores them, and callers reach it
 * only through the factories and the concrete subclass.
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
 * Binding for home_fragment_banner: the banner and its mask.
 */
public abstract class HomeFragmentBannerBinding extends ViewDataBinding {
  @NonNull
  public final com.youth.banner.Banner banner;

  @NonNull
  public final android.widget.ImageView bannerMask;

  protected HomeFragmentBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.youth.banner.Banner banner,
      android.widget.ImageView bannerMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.bannerMask = bannerMask;
  }

  @NonNull
  public static HomeFragmentBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params and the caller adds the
    // returned root.
    return ViewDataBinding.<HomeFragmentBannerBinding>inflateInternal(inflater, R.layout.home_fragment_banner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned unattached and its XML layout params are not applied.
    return ViewDataBinding.<HomeFragmentBannerBinding>inflateInternal(inflater, R.layout.home_fragment_banner, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomeFragmentBannerBinding bind(@NonNull View view) {
    // Wraps an existing hierarchy instead of inflating.
    return (HomeFragmentBannerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_fragment_banner);
  }
}
