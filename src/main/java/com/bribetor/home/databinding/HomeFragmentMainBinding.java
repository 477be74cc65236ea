/*
 * Gives typed access to the home screen's main layout. This includes the refresh container, the
 * sticky scroll view, the included action-bar binding, a mask view, and eleven FrameLayout
 * containers named for page sections. It also offers factory methods that inflate or bind
 * R.layout.home_fragment_main. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads that call
 * ViewDataBinding's inflateInternal or bind. The concrete subclass supplies every view through the
 * constructor.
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

import com.bribetor.cp4a.baselib.widget.StickyScrollView;
import com.bribetor.home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class HomeFragmentMainBinding extends ViewDataBinding {
    @NonNull
    public final HomeActionbarLayoutBinding actionbar;

    /**
     * Declared as a plain View, so callers get no layout-specific type for the mask.
     */
    @NonNull
    public final View actionbarMask;

    @NonNull
    public final FrameLayout partAd;

    @NonNull
    public final FrameLayout partBanner;

    @NonNull
    public final FrameLayout partHomeClover;

    @NonNull
    public final FrameLayout partHotDest;

    @NonNull
    public final FrameLayout partIcons;

    @NonNull
    public final FrameLayout partLabels;

    @NonNull
    public final FrameLayout partRecommend;

    @NonNull
    public final FrameLayout partSurround;

    @NonNull
    public final FrameLayout partVillage;

    @NonNull
    public final FrameLayout partVp;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final StickyScrollView stickyScrollView;

    /**
     * Parameters are in alphabetical order by name, which differs from the slot order the subclass
     * uses; a caller must match each argument to its own parameter.
     */
    protected HomeFragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        HomeActionbarLayoutBinding actionbar, View actionbarMask, FrameLayout partAd,
        FrameLayout partBanner, FrameLayout partHomeClover, FrameLayout partHotDest,
        FrameLayout partIcons, FrameLayout partLabels, FrameLayout partRecommend,
        FrameLayout partSurround, FrameLayout partVillage, FrameLayout partVp,
        SmartRefreshLayout refreshLayout, StickyScrollView stickyScrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionbar = actionbar;
        // Registers the included binding as contained in this one; this must follow the
        // assignment, because it reads this.actionbar.
        setContainedBinding(this.actionbar);
        this.actionbarMask = actionbarMask;
        this.partAd = partAd;
        this.partBanner = partBanner;
        this.partHomeClover = partHomeClover;
        this.partHotDest = partHotDest;
        this.partIcons = partIcons;
        this.partLabels = partLabels;
        this.partRecommend = partRecommend;
        this.partSurround = partSurround;
        this.partVillage = partVillage;
        this.partVp = partVp;
        this.refreshLayout = refreshLayout;
        this.stickyScrollView = stickyScrollView;
    }

    @NonNull
    public static HomeFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<HomeFragmentMainBinding>inflateInternal(inflater, R.layout.home_fragment_main, root, attachToRoot, component);
    }

    @NonNull
    public static HomeFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null parent and attachToRoot false return the inflated view detached.
        return ViewDataBinding.<HomeFragmentMainBinding>inflateInternal(inflater, R.layout.home_fragment_main, null, false, component);
    }

    public static HomeFragmentMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeFragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from home_fragment_main.
        return (HomeFragmentMainBinding)bind(component, view, R.layout.home_fragment_main);
    }
}
