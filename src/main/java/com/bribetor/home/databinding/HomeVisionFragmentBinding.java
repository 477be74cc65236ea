/*
 * Gives typed access to the views of home_vision_fragment: an image view, a JZVideoPlayerStandard
 * player, a text view, a RoundImageView, a RecyclerView and the binding of an included title
 * layout. The static inflate overloads create the tree from the layout resource and bind it in one
 * call, while bind attaches to a tree that exists already. Both paths end in the data binding
 * library, which builds the concrete subclass. The overloads without a component argument pass the
 * library's default component.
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
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.bribetor.home.R;
import com.bribetor.home.utils.RoundImageView;

public abstract class HomeVisionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerVideo;

  @NonNull
  public final HomeTitleLayoutBinding titleView;

  @NonNull
  public final JZVideoPlayerStandard videoJzvdstad;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final RoundImageView visionImg;

  @NonNull
  public final RecyclerView visionRecycle;

  /**
   * Parameters come in name order, not in layout order; the subclass takes each one from its
   * matching slot of the binding array.
   */
  protected HomeVisionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerVideo, HomeTitleLayoutBinding titleView,
      JZVideoPlayerStandard videoJzvdstad, TextView videoTitle, RoundImageView visionImg,
      RecyclerView visionRecycle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerVideo = bannerVideo;
    this.titleView = titleView;
    // Makes this binding the container of the title binding, so the title's rebind requests go
    // through this one and both refresh together.
    setContainedBinding(this.titleView);
    this.videoJzvdstad = videoJzvdstad;
    this.videoTitle = videoTitle;
    this.visionImg = visionImg;
    this.visionRecycle = visionRecycle;
  }

  @NonNull
  public static HomeVisionFragmentBinding inflate(@NonNull LayoutInflater inflater,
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
  public static HomeVisionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.home_vision_fragment under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<HomeVisionFragmentBinding>inflateInternal(inflater, R.layout.home_vision_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HomeVisionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HomeVisionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the tree stays detached and its root's layout params are not
    // resolved.
    return ViewDataBinding.<HomeVisionFragmentBinding>inflateInternal(inflater, R.layout.home_vision_fragment, null, false, component);
  }

  public static HomeVisionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static HomeVisionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a home_vision_fragment tree.
    return (HomeVisionFragmentBinding)bind(component, view, R.layout.home_vision_fragment);
  }
}
