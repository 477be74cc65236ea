/*
 * Declares the three views of one home_item_vp_choice row and a bindable HomeVpChoice held in
 * mChoice. The subclass's setChoice stores the model and schedules a rebind, and getChoice returns
 * it. The static methods inflate or bind the layout through the library's default component, and
 * the constructor fixes the view fields once.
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
 * Binding for home_item_vp_choice: one 看点 row.
 */
public abstract class HomeItemVpChoiceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView tvTilteName;

  @NonNull
  public final android.widget.TextView tvWenzhang;

  @Bindable
  protected com.bribetor.home.model.HomeVpChoice mChoice;

  protected HomeItemVpChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView image,
      android.widget.TextView tvTilteName,
      android.widget.TextView tvWenzhang) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.tvTilteName = tvTilteName;
    this.tvWenzhang = tvWenzhang;
  }

  /**
   * Abstract so the subclass can set its dirty bit and request a rebind along with storing the
   * value.
   */
  public abstract void setChoice(@Nullable com.bribetor.home.model.HomeVpChoice choice);

  @Nullable
  public com.bribetor.home.model.HomeVpChoice getChoice() {
    // Null until setChoice is called.
    return mChoice;
  }

  @NonNull
  public static HomeItemVpChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the row is added to root or only takes layout params from it.
    return ViewDataBinding.<HomeItemVpChoiceBinding>inflateInternal(inflater, R.layout.home_item_vp_choice, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeItemVpChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row's own layout params unapplied.
    return ViewDataBinding.<HomeItemVpChoiceBinding>inflateInternal(inflater, R.layout.home_item_vp_choice, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomeItemVpChoiceBinding bind(@NonNull View view) {
    // The view must be the root of a home_item_vp_choice layout.
    return (HomeItemVpChoiceBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_item_vp_choice);
  }
}
