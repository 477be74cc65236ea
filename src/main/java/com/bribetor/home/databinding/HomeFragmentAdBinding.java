/*
 * Exposes the ad tile's picture as a public field and provides factories that inflate the layout
 * or bind an already inflated one. Each factory passes the layout id and the default binding
 * component to the base class, which produces the concrete subclass that fills adView.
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
 * Binding for home_fragment_ad: the AD tile.
 */
public abstract class HomeFragmentAdBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView adView;

  protected HomeFragmentAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView adView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
  }

  @NonNull
  public static HomeFragmentAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent is used only for layout params and the caller adds the
    // root.
    return ViewDataBinding.<HomeFragmentAdBinding>inflateInternal(inflater, R.layout.home_fragment_ad, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFragmentAdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is unattached and its XML layout params are not applied.
    return ViewDataBinding.<HomeFragmentAdBinding>inflateInternal(inflater, R.layout.home_fragment_ad, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomeFragmentAdBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout instead of inflating.
    return (HomeFragmentAdBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_fragment_ad);
  }
}
