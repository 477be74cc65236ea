/*
 * Holds two bindable strings, name and summary, for home_page_surround, and exposes no views as
 * fields. Each setter is abstract, so the concrete binding can raise its own dirty bit and rebind;
 * the getters return the last value set. The static factories inflate the layout, or wrap an
 * existing view, through the default component.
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
 * Binding for home_page_surround: one nearby spot page: the bound name and summary.
 */
public abstract class HomePageSurroundBinding extends ViewDataBinding {
  /**
   * Null until setName is called; the layout reads it through the name property.
   */
  @Bindable
  protected java.lang.String mName;

  @Bindable
  protected java.lang.String mSummary;

  /**
   * No view arguments: the concrete class keeps the text views private.
   */
  protected HomePageSurroundBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must raise the name bit and request a rebind, or the text view keeps its old
   * text.
   */
  public abstract void setName(@Nullable java.lang.String name);

  @Nullable
  public java.lang.String getName() {
    return mName;
  }

  /**
   * Same contract as setName, using the summary bit.
   */
  public abstract void setSummary(@Nullable java.lang.String summary);

  @Nullable
  public java.lang.String getSummary() {
    return mSummary;
  }

  /**
   * attachToRoot decides whether the page is added to root or only takes its layout params.
   */
  @NonNull
  public static HomePageSurroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<HomePageSurroundBinding>inflateInternal(inflater, R.layout.home_page_surround, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomePageSurroundBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<HomePageSurroundBinding>inflateInternal(inflater, R.layout.home_page_surround, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Reuses a view already inflated from home_page_surround.
   */
  public static HomePageSurroundBinding bind(@NonNull View view) {
    return (HomePageSurroundBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_page_surround);
  }
}
