/*
 * Connects each annotated view field of NavTwoFragment to the view with the matching id in its
 * layout, and clears those fields again. The constructor looks up every id under the source view;
 * each lookup is a required one, and the typed lookups also name the expected class. unbind sets
 * every field and the stored target to null, so the fragment's view fields must only be used
 * between construction and unbind. A second unbind throws an error instead of silently doing
 * nothing.
 */
package com.bribetor.zhly.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bribetor.zhly.R;
import com.bribetor.zhly.widget.GridViewForScrollView;

/**
 * One instance serves one fragment view; it is created with the target fragment and its inflated
 * root view.
 */
public class NavTwoFragment_ViewBinding implements Unbinder {
  /**
   * Refers to the fragment until unbind; null means the bindings have already been cleared.
   */
  private NavTwoFragment target;

  @UiThread
  public NavTwoFragment_ViewBinding(NavTwoFragment target, View source) {
    this.target = target;

    // header and statusBarView are declared as plain View, so no type is given; the other fields
    // use the typed lookup for their declared class.
    target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
    target.statusBarView = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'statusBarView'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", LinearLayout.class);
    target.topSearchView = Utils.findRequiredViewAsType(source, R.id.top_search_view, "field 'topSearchView'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_content, "field 'banner'", BGABanner.class);
    target.menuGridView = Utils.findRequiredViewAsType(source, R.id.main_menu_grid_view, "field 'menuGridView'", GridViewForScrollView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.scenicRecyclerView = Utils.findRequiredViewAsType(source, R.id.scenic_recycler_view, "field 'scenicRecyclerView'", RecyclerView.class);
    target.scenicLayout = Utils.findRequiredViewAsType(source, R.id.scenic_layout, "field 'scenicLayout'", LinearLayout.class);
    target.ticketRecyclerView = Utils.findRequiredViewAsType(source, R.id.ticket_recycler_view, "field 'ticketRecyclerView'", RecyclerView.class);
    target.ticketLayout = Utils.findRequiredViewAsType(source, R.id.ticket_layout, "field 'ticketLayout'", LinearLayout.class);
    target.lineRecyclerView = Utils.findRequiredViewAsType(source, R.id.line_recyclerView, "field 'lineRecyclerView'", RecyclerView.class);
    target.lineLayout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'lineLayout'", LinearLayout.class);
    target.guideRecyclerView = Utils.findRequiredViewAsType(source, R.id.guide_recyclerView, "field 'guideRecyclerView'", RecyclerView.class);
    target.guideLayout = Utils.findRequiredViewAsType(source, R.id.guide_layout, "field 'guideLayout'", LinearLayout.class);
    target.headCityView = Utils.findRequiredViewAsType(source, R.id.head_city, "field 'headCityView'", TextView.class);
    target.topCityView = Utils.findRequiredViewAsType(source, R.id.top_city, "field 'topCityView'", TextView.class);
    target.guideMoreView = Utils.findRequiredViewAsType(source, R.id.guide_more, "field 'guideMoreView'", TextView.class);
    target.ticketMoreView = Utils.findRequiredViewAsType(source, R.id.ticket_more, "field 'ticketMoreView'", TextView.class);
    target.lineMoreView = Utils.findRequiredViewAsType(source, R.id.line_more, "field 'lineMoreView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavTwoFragment target = this.target;
    // Fails fast when unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so a later call hits the check above.
    this.target = null;

    target.header = null;
    target.statusBarView = null;
    target.scrollView = null;
    target.searchView = null;
    target.topSearchView = null;
    target.banner = null;
    target.menuGridView = null;
    target.tabLayout = null;
    target.scenicRecyclerView = null;
    target.scenicLayout = null;
    target.ticketRecyclerView = null;
    target.ticketLayout = null;
    target.lineRecyclerView = null;
    target.lineLayout = null;
    target.guideRecyclerView = null;
    target.guideLayout = null;
    target.headCityView = null;
    target.topCityView = null;
    target.guideMoreView = null;
    target.ticketMoreView = null;
    target.lineMoreView = null;
  }
}
