/*
 * Gives typed access to the two text views, title and more, of home_title_layout, the layout
 * included by the panorama and vision bindings. The static inflate overloads create and bind the
 * layout in one step, while bind attaches to an existing tree. Overloads without a component
 * argument use the library's default component.
 */
package com.bribetor.home.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribetor.home.R;

public abstract class HomeTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView more;

  @NonNull
  public final TextView title;

  /**
   * The parameters run more, then title; the subclass passes slot 2 as more and slot 1 as title,
   * so swapping the order here would cross the two views.
   */
  protected HomeTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView more, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.more = more;
    this.title = title;
  }

  @NonNull
  public static HomeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the library's default component and forwards to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HomeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.home_title_layout under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<HomeTitleLayoutBinding>inflateInternal(inflater, R.layout.home_title_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HomeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the tree stays detached.
    return ViewDataBinding.<HomeTitleLayoutBinding>inflateInternal(inflater, R.layout.home_title_layout, null, false, component);
  }

  public static HomeTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static HomeTitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a home_title_layout tree.
    return (HomeTitleLayoutBinding)bind(component, view, R.layout.home_title_layout);
  }
}
