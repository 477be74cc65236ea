/*
 * Connects a NavOneFragment to the views of its inflated layout. The constructor looks up each
 * required view under the given root by resource id and stores it in the matching fragment field,
 * cast to that field's declared type. unbind later clears those same fields. The binding holds the
 * fragment only between these two calls, so unbind may run once after construction.
 */
package com.bribetor.zhly.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bribetor.zhly.R;
import com.bribetor.zhly.widget.GridViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NavOneFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the fragment. unbind sets it to null, and that null is what marks
     * the binding as already cleared.
     */
    private NavOneFragment target;

    /**
     * Must run on the UI thread, with source as the root that contains every id below. Butter
     * Knife's lookup throws an IllegalStateException naming the quoted field when an id is absent.
     * The typed variant also throws when the found view is not of the given class, so the fragment
     * never receives a null or mis-typed view here.
     */
    @UiThread
    public NavOneFragment_ViewBinding(NavOneFragment target, View source) {
        this.target = target;

        // Only this view and topHeader are fetched as plain View with no cast. Any view type under
        // those ids will satisfy the binding.
        target.statusBarView = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'statusBarView'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.topHeader = Utils.findRequiredView(source, R.id.top_header, "field 'topHeader'");
        target.mainLogoView = Utils.findRequiredViewAsType(source, R.id.main_logo, "field 'mainLogoView'", ImageView.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
        target.topBanner = Utils.findRequiredViewAsType(source, R.id.top_banner, "field 'topBanner'", BGABanner.class);
        target.destinationBanner = Utils.findRequiredViewAsType(source, R.id.destination_banner, "field 'destinationBanner'", BGABanner.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.topMenuGridView = Utils.findRequiredViewAsType(source, R.id.top_menu_grid_view, "field 'topMenuGridView'", GridViewForScrollView.class);
        target.mainMenuGridView = Utils.findRequiredViewAsType(source, R.id.main_menu_grid_view, "field 'mainMenuGridView'", GridViewForScrollView.class);
        target.topicRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recyclerView, "field 'topicRecyclerView'", RecyclerView.class);
        target.hotTopicRecyclerView = Utils.findRequiredViewAsType(source, R.id.hot_topic_recyclerView, "field 'hotTopicRecyclerView'", RecyclerView.class);
        target.destinationImage = Utils.findRequiredViewAsType(source, R.id.destination_iv, "field 'destinationImage'", ImageView.class);
        target.destinationText = Utils.findRequiredViewAsType(source, R.id.destination_tv, "field 'destinationText'", TextView.class);
        target.travelnotRecyclerView = Utils.findRequiredViewAsType(source, R.id.travelnot_recyclerView, "field 'travelnotRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NavOneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the old view tree be collected while the fragment
        // instance itself stays alive. The order of these assignments does not matter.
        target.statusBarView = null;
        target.refreshLayout = null;
        target.topHeader = null;
        target.mainLogoView = null;
        target.searchLayout = null;
        target.topBanner = null;
        target.destinationBanner = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.appBarLayout = null;
        target.topMenuGridView = null;
        target.mainMenuGridView = null;
        target.topicRecyclerView = null;
        target.hotTopicRecyclerView = null;
        target.destinationImage = null;
        target.destinationText = null;
        target.travelnotRecyclerView = null;
    }
}
