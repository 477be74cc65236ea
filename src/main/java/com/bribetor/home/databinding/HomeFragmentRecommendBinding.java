/*
 * Gives typed access to the recommendation layout. It exposes a RecyclerView, boxView, and the
 * binding of an included title layout, titleView. It also offers factory methods that inflate or
 * bind R.layout.home_fragment_recommend. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads that call
 * ViewDataBinding's inflateInternal or bind with this layout id.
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

public abstract class HomeFragmentRecommendBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView boxView;

    /**
     * Binding of the included home_title_layout, so its views are reached through it rather than
     * directly.
     */
    @NonNull
    public final HomeTitleLayoutBinding titleView;

    protected HomeFragmentRecommendBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView boxView, HomeTitleLayoutBinding titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boxView = boxView;
        this.titleView = titleView;
        // Ties the included title binding to this one; it must follow the assignment, which it
        // reads.
        setContainedBinding(this.titleView);
    }

    @NonNull
    public static HomeFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HomeFragmentRecommendBinding>inflateInternal(inflater, R.layout.home_fragment_recommend, root, attachToRoot, component);
    }

    @NonNull
    public static HomeFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, the root is returned without being attached.
        return ViewDataBinding.<HomeFragmentRecommendBinding>inflateInternal(inflater, R.layout.home_fragment_recommend, null, false, component);
    }

    public static HomeFragmentRecommendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeFragmentRecommendBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from home_fragment_recommend.
        return (HomeFragmentRecommendBinding)bind(component, view, R.layout.home_fragment_recommend);
    }
}
