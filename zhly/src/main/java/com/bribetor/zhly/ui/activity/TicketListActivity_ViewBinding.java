/*
 * Connects the four view fields of TicketListActivity to the views with matching ids under a root
 * view, after the superclass has bound its own fields. unbind clears them again.
 */
package com.bribetor.zhly.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bribetor.zhly.R;
import com.bribetor.zhly.ui.base.BackActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TicketListActivity_ViewBinding extends BackActivity_ViewBinding {
  private TicketListActivity target;

  @UiThread
  public TicketListActivity_ViewBinding(TicketListActivity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketListActivity_ViewBinding(TicketListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cityView = Utils.findRequiredViewAsType(source, R.id.head_city, "field 'cityView'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TicketListActivity target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.cityView = null;
    target.searchLayout = null;

    // This class's fields are cleared before the superclass clears its own.
    super.unbind();
  }
}
