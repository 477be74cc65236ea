/*
 * Butter Knife binding for LineListActivity. The constructor looks up the four views by id in the
 * given root, which is the window's decor view when none is passed, and stores them in the
 * activity's fields. unbind sets those fields back to null. super(target, source) binds first, and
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

public class LineListActivity_ViewBinding extends BackActivity_ViewBinding {
    private LineListActivity target;

    @UiThread
    public LineListActivity_ViewBinding(LineListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LineListActivity_ViewBinding(LineListActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or the view has another type,
        // so the layout must contain all four ids.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.cityView = Utils.findRequiredViewAsType(source, R.id.head_city, "field 'cityView'", TextView.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LineListActivity target = this.target;
        // A second unbind fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.cityView = null;
        target.searchLayout = null;

        super.unbind();
    }
}
