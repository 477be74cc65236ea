/*
 * Butter Knife binding for ScenicListActivity. The constructor finds the six views by id in the
 * given root, which is the window's decor view when none is passed, and assigns them to the
 * activity's fields. unbind sets them back to null. super(target, source) binds first, and
 * super.unbind() runs only after this class has cleared its own fields.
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

public class ScenicListActivity_ViewBinding extends BackActivity_ViewBinding{
    private ScenicListActivity target;

    @UiThread
    public ScenicListActivity_ViewBinding(ScenicListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScenicListActivity_ViewBinding(ScenicListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has another type, so the
        // activity's layout must contain all six ids.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.cityView = Utils.findRequiredViewAsType(source, R.id.head_city, "field 'cityView'", TextView.class);
        target.orderView = Utils.findRequiredViewAsType(source, R.id.order_view, "field 'orderView'", TextView.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ScenicListActivity target = this.target;
        // Calling unbind a second time fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.cityView = null;
        target.orderView = null;
        target.searchLayout = null;
        target.searchView = null;

        super.unbind();
    }
}
