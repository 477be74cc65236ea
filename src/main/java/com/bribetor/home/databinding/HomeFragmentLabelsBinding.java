/*
 * Gives typed access to the labels layout through its single RecyclerView, recyclerLabels. It also
 * offers factory methods that inflate or bind R.layout.home_fragment_labels. The overloads without
 * a component substitute DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads that take one. Those overloads call ViewDataBinding's inflateInternal or bind.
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

public abstract class HomeFragmentLabelsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerLabels;

    /**
     * The RecyclerView comes from the subclass's slot array; the field count is handed to
     * ViewDataBinding.
     */
    protected HomeFragmentLabelsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView recyclerLabels) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerLabels = recyclerLabels;
    }

    @NonNull
    public static HomeFragmentLabelsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeFragmentLabelsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HomeFragmentLabelsBinding>inflateInternal(inflater, R.layout.home_fragment_labels, root, attachToRoot, component);
    }

    @NonNull
    public static HomeFragmentLabelsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeFragmentLabelsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the inflated view is returned detached.
        return ViewDataBinding.<HomeFragmentLabelsBinding>inflateInternal(inflater, R.layout.home_fragment_labels, null, false, component);
    }

    public static HomeFragmentLabelsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeFragmentLabelsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from home_fragment_labels.
        return (HomeFragmentLabelsBinding)bind(component, view, R.layout.home_fragment_labels);
    }
}
