/*
 * Gives typed access to the views of home_vision_item: a FrameLayout, a LinearLayout, a
 * RoundImageView and two text views. It includes no other layout's binding, so nothing is
 * registered as contained. The static inflate overloads create and bind the layout in one step,
 * while bind attaches to an existing tree. The overloads without a component argument pass the
 * library's default component.
 */
package com.bribetor.home.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribetor.home.R;
import com.bribetor.home.utils.RoundImageView;

public abstract class HomeVisionItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentImg;

  @NonNull
  public final LinearLayout imgLay;

  @NonNull
  public final RoundImageView visionItemImg;

  @NonNull
  public final TextView visionItemText;

  @NonNull
  public final TextView visionItemTitle;

  /**
   * Parameters are in name order; whatever builds the subclass must pass each view in the matching
   * position.
   */
  protected HomeVisionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentImg, LinearLayout imgLay, RoundImageView visionItemImg,
      TextView visionItemText, TextView visionItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentImg = fragmentImg;
    this.imgLay = imgLay;
    this.visionItemImg = visionItemImg;
    this.visionItemText = visionItemText;
    this.visionItemTitle = visionItemTitle;
  }

  @NonNull
  public static HomeVisionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HomeVisionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.home_vision_item; with a parent and false, the parent's layout params are
    // applied but the view stays detached.
    return ViewDataBinding.<HomeVisionItemBinding>inflateInternal(inflater, R.layout.home_vision_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeVisionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HomeVisionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout params on the root are not resolved against any parent.
    return ViewDataBinding.<HomeVisionItemBinding>inflateInternal(inflater, R.layout.home_vision_item, null, false, component);
  }

  public static HomeVisionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static HomeVisionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a home_vision_item tree.
    return (HomeVisionItemBinding)bind(component, view, R.layout.home_vision_item);
  }
}
