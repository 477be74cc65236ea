/*
 * Gives typed access to the home_panorama_item layout, whose one named view is a RoundImageView.
 * The static inflate overloads create and bind the layout in one step, while bind attaches to an
 * existing tree. Overloads without a component argument use the library's default component, and
 * the data binding library builds the concrete subclass.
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
import com.bribetor.home.utils.RoundImageView;

public abstract class HomePanoramaItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView roundImageview;

  protected HomePanoramaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView roundImageview) {
    super(_bindingComponent, _root, _localFieldCount);
    // Keeps the image view that the subclass found in slot 1 of its binding array.
    this.roundImageview = roundImageview;
  }

  @NonNull
  public static HomePanoramaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HomePanoramaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.home_panorama_item; with a parent and false, the parent's layout params
    // are applied but the view is left detached.
    return ViewDataBinding.<HomePanoramaItemBinding>inflateInternal(inflater, R.layout.home_panorama_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomePanoramaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HomePanoramaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout params declared on the root are not resolved against any
    // parent.
    return ViewDataBinding.<HomePanoramaItemBinding>inflateInternal(inflater, R.layout.home_panorama_item, null, false, component);
  }

  public static HomePanoramaItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static HomePanoramaItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a home_panorama_item tree.
    return (HomePanoramaItemBinding)bind(component, view, R.layout.home_panorama_item);
  }
}
