/*
 * Gives typed access to the views of the home_panorama_gansu layout: a RecyclerView and the
 * binding of an included title layout. The static inflate overloads create the view tree from the
 * layout resource and bind it in one call. The bind overloads attach to a tree that already
 * exists. Both paths end in the data binding library, which builds the concrete subclass, and the
 * overloads without a component argument pass the library's default component.
 */
package com.bribetor.home.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribetor.home.R;

public abstract class HomePanoramaGansuBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView panoramaRecycler;

  @NonNull
  public final HomeTitleLayoutBinding titleView;

  /**
   * Receives views the subclass has already found in its binding array; _localFieldCount is the
   * number of observable slots the subclass tracks.
   */
  protected HomePanoramaGansuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView panoramaRecycler, HomeTitleLayoutBinding titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.panoramaRecycler = panoramaRecycler;
    this.titleView = titleView;
    // Makes this binding the container of the title binding, so the title's rebind requests go
    // through this one and both refresh in the same pass.
    setContainedBinding(this.titleView);
  }

  @NonNull
  public static HomePanoramaGansuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HomePanoramaGansuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.home_panorama_gansu under root and returns the binding of the new tree;
    // the tree is attached only when attachToRoot is true.
    return ViewDataBinding.<HomePanoramaGansuBinding>inflateInternal(inflater, R.layout.home_panorama_gansu, root, attachToRoot, component);
  }

  @NonNull
  public static HomePanoramaGansuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HomePanoramaGansuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree stays detached and its root's layout params are
    // not resolved against any parent.
    return ViewDataBinding.<HomePanoramaGansuBinding>inflateInternal(inflater, R.layout.home_panorama_gansu, null, false, component);
  }

  public static HomePanoramaGansuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static HomePanoramaGansuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a home_panorama_gansu tree.
    return (HomePanoramaGansuBinding)bind(component, view, R.layout.home_panorama_gansu);
  }
}
