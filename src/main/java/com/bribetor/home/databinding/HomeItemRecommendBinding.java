/*
 * Offers typed references to the four views of a home_item_recommend cell (two images and two
 * texts), plus factories that inflate or bind the layout. The library constructs the concrete
 * subclass, which maps each view by its id and passes them in constructor order. No bindable
 * variable is declared, so callers fill the views themselves through these fields.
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
 * Binding for home_item_recommend: one recommend cell.
 */
public abstract class HomeItemRecommendBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView floatImageView;

  @NonNull
  public final android.widget.TextView floatTitleView;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.TextView nameView;

  protected HomeItemRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView floatImageView,
      android.widget.TextView floatTitleView,
      android.widget.ImageView imageView,
      android.widget.TextView nameView) {
    // Each field is assigned once here, from views the subclass has already looked up.
    super(_bindingComponent, _root, _localFieldCount);
    this.floatImageView = floatImageView;
    this.floatTitleView = floatTitleView;
    this.imageView = imageView;
    this.nameView = nameView;
  }

  @NonNull
  public static HomeItemRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params; with true, the tree is also added to
    // it.
    return ViewDataBinding.<HomeItemRecommendBinding>inflateInternal(inflater, R.layout.home_item_recommend, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout params are not applied.
    return ViewDataBinding.<HomeItemRecommendBinding>inflateInternal(inflater, R.layout.home_item_recommend, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HomeItemRecommendBinding bind(@NonNull View view) {
    // Valid only for the root of a home_item_recommend layout.
    return (HomeItemRecommendBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_item_recommend);
  }
}
