/*
 * Gives typed access to the icons layout through its RecyclerView and indicator LinearLayout. It
 * also offers factory methods that inflate or bind R.layout.home_fragment_icons. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads that take one explicitly. Those overloads call ViewDataBinding's inflateInternal or
 * bind with this layout id.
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
import android.widget.LinearLayout;

import com.bribetor.home.R;

public abstract class HomeFragmentIconsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView iconsView;

    @NonNull
    public final LinearLayout indView;

    /**
     * Called with the views that a concrete subclass has already pulled out of the inflated tree;
     * the local field count goes straight to ViewDataBinding.
     */
    protected HomeFragmentIconsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView iconsView, LinearLayout indView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconsView = iconsView;
        this.indView = indView;
    }

    @NonNull
    public static HomeFragmentIconsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeFragmentIconsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HomeFragmentIconsBinding>inflateInternal(inflater, R.layout.home_fragment_icons, root, attachToRoot, component);
    }

    @NonNull
    public static HomeFragmentIconsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeFragmentIconsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the inflated root is left unattached.
        return ViewDataBinding.<HomeFragmentIconsBinding>inflateInternal(inflater, R.layout.home_fragment_icons, null, false, component);
    }

    public static HomeFragmentIconsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeFragmentIconsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from home_fragment_icons.
        return (HomeFragmentIconsBinding)bind(component, view, R.layout.home_fragment_icons);
    }
}
