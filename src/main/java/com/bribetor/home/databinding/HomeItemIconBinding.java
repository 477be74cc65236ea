/*
 * Declares the ImageView and the bindable HomeIcon variable of the home_item_icon layout, plus
 * static factories that inflate or bind it. The concrete subclass implements setIcon: it stores
 * the value in mIcon and schedules a rebind. getIcon reads the same field back, and the ImageView
 * reference is set once in the constructor.
 */
package com.bribetor.home.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribetor.home.R;

/**
 * Binding for home_item_icon: one icon: picture and the bound icon title.
 */
public abstract class HomeItemIconBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView iconImage;

  @Bindable
  protected com.bribetor.home.model.HomeIcon mIcon;

  protected HomeItemIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
  }

  /**
   * Left abstract so the subclass can mark the binding dirty and schedule a rebind, in addition to
   * storing the value.
   */
  public abstract void setIcon(@Nullable com.bribetor.home.model.HomeIcon icon);

  @Nullable
  public com.bribetor.home.model.HomeIcon getIcon() {
    // Returns null until setIcon has been called.
    return mIcon;
  }

  @NonNull
  public static HomeItemIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<HomeItemIconBinding>inflateInternal(inflater, R.layout.home_item_icon, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeItemIconBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<HomeItemIconBinding>inflateInternal(inflater, R.layout.home_item_icon, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomeItemIconBinding bind(@NonNull View view) {
    // Only valid for the root of a view inflated from home_item_icon.
    return (HomeItemIconBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_item_icon);
  }
}
