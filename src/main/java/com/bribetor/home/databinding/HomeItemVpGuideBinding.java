/*
 * Exposes the four child views of the home_item_vp_guide layout as final fields, with no bound
 * variables, so callers fill those views themselves. The static factories go through the default
 * binding component and the layout's resource id, so the concrete subclass chosen at runtime fills
 * the fields through the protected constructor.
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
 * Binding for home_item_vp_guide: one 玩法 row.
 */
public abstract class HomeItemVpGuideBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView itemInfoTxt;

  @NonNull
  public final android.widget.ImageView itemIv;

  @NonNull
  public final android.widget.TextView itemNameTxt;

  @NonNull
  public final android.widget.TextView tvDingwei;

  /**
   * Only subclasses call this, passing views already found in the inflated tree; the local field
   * count goes to ViewDataBinding for tracking observable fields.
   */
  protected HomeItemVpGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView itemInfoTxt,
      android.widget.ImageView itemIv,
      android.widget.TextView itemNameTxt,
      android.widget.TextView tvDingwei) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemInfoTxt = itemInfoTxt;
    this.itemIv = itemIv;
    this.itemNameTxt = itemNameTxt;
    this.tvDingwei = tvDingwei;
  }

  /**
   * With attachToRoot false and a non-null root, root only supplies layout params; with true, the
   * row is also added to root.
   */
  @NonNull
  public static HomeItemVpGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<HomeItemVpGuideBinding>inflateInternal(inflater, R.layout.home_item_vp_guide, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with no parent, so the row's root view gets no parent layout
   * params.
   */
  @NonNull
  public static HomeItemVpGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<HomeItemVpGuideBinding>inflateInternal(inflater, R.layout.home_item_vp_guide, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from home_item_vp_guide instead of inflating a new one.
   */
  public static HomeItemVpGuideBinding bind(@NonNull View view) {
    return (HomeItemVpGuideBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_item_vp_guide);
  }
}
