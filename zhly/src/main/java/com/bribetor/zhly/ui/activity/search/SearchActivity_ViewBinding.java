/*
 * Binds the views that SearchActivity reads to its annotated fields and clears them again. The
 * one-argument constructor uses the activity window's decor view as the search root and delegates
 * to the two-argument one. That constructor looks up each of the 18 fields by id; every lookup is
 * required, and the typed lookups also cast to the field's type. unbind drops the target first and
 * then nulls every field, and a second call throws.
 */
package com.bribetor.zhly.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribetor.zhly.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already cleared.
   */
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The lookups search the window's decor view, so the activity's content must already be set
    // when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchEditText'", EditText.class);
    target.searchTextView = Utils.findRequiredViewAsType(source, R.id.search_text_view, "field 'searchTextView'", TextView.class);
    // noSearchLayout is declared as a plain View, so it needs no cast and uses the untyped lookup.
    target.noSearchLayout = Utils.findRequiredView(source, R.id.no_search_layout, "field 'noSearchLayout'");
    target.scenicLayout = Utils.findRequiredViewAsType(source, R.id.scenic_layout, "field 'scenicLayout'", LinearLayout.class);
    target.scenicRecyclerView = Utils.findRequiredViewAsType(source, R.id.scenic_recyclerView, "field 'scenicRecyclerView'", RecyclerView.class);
    target.scenicMoreLayout = Utils.findRequiredViewAsType(source, R.id.scenic_more, "field 'scenicMoreLayout'", RelativeLayout.class);
    target.lineLayout = Utils.findRequiredViewAsType(source, R.id.line_layout, "field 'lineLayout'", LinearLayout.class);
    target.lineRecyclerView = Utils.findRequiredViewAsType(source, R.id.line_recyclerView, "field 'lineRecyclerView'", RecyclerView.class);
    target.lineMoreLayout = Utils.findRequiredViewAsType(source, R.id.line_more, "field 'lineMoreLayout'", RelativeLayout.class);
    target.ticketLayout = Utils.findRequiredViewAsType(source, R.id.ticket_layout, "field 'ticketLayout'", LinearLayout.class);
    target.ticketRecyclerView = Utils.findRequiredViewAsType(source, R.id.ticket_recyclerView, "field 'ticketRecyclerView'", RecyclerView.class);
    target.ticketMoreLayout = Utils.findRequiredViewAsType(source, R.id.ticket_more, "field 'ticketMoreLayout'", RelativeLayout.class);
    target.guideLayout = Utils.findRequiredViewAsType(source, R.id.guide_layout, "field 'guideLayout'", LinearLayout.class);
    target.guideRecyclerView = Utils.findRequiredViewAsType(source, R.id.guide_recyclerView, "field 'guideRecyclerView'", RecyclerView.class);
    target.guideMoreLayout = Utils.findRequiredViewAsType(source, R.id.guide_more, "field 'guideMoreLayout'", RelativeLayout.class);
    target.ruralLayout = Utils.findRequiredViewAsType(source, R.id.rural_layout, "field 'ruralLayout'", LinearLayout.class);
    target.ruralRecyclerView = Utils.findRequiredViewAsType(source, R.id.rural_recyclerView, "field 'ruralRecyclerView'", RecyclerView.class);
    target.ruralMoreLayout = Utils.findRequiredViewAsType(source, R.id.rural_more, "field 'ruralMoreLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields so the binder no longer holds the
    // activity.
    this.target = null;

    // Every field assigned in the constructor is nulled here; a field added there must also be
    // cleared here.
    target.searchEditText = null;
    target.searchTextView = null;
    target.noSearchLayout = null;
    target.scenicLayout = null;
    target.scenicRecyclerView = null;
    target.scenicMoreLayout = null;
    target.lineLayout = null;
    target.lineRecyclerView = null;
    target.lineMoreLayout = null;
    target.ticketLayout = null;
    target.ticketRecyclerView = null;
    target.ticketMoreLayout = null;
    target.guideLayout = null;
    target.guideRecyclerView = null;
    target.guideMoreLayout = null;
    target.ruralLayout = null;
    target.ruralRecyclerView = null;
    target.ruralMoreLayout = null;
  }
}
