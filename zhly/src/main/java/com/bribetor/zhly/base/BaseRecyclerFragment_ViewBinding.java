/*
 * Binds the RecyclerView and refresh layout fields of a BaseRecyclerFragment from its root view,
 * and clears them again. The constructor fails if either view id is missing. unbind works only
 * once; a second call throws IllegalStateException because target has already been set to null.
 */
package com.bribetor.zhly.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribetor.zhly.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class BaseRecyclerFragment_ViewBinding implements Unbinder {
    private BaseRecyclerFragment target;

    @UiThread
    public BaseRecyclerFragment_ViewBinding(BaseRecyclerFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseRecyclerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind is caught by the check above.
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
