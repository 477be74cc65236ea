/*
 * Connects a NavThreeFragment to its layout's views. The constructor looks up each required view
 * under the given root by id and assigns it to the fragment, cast to the field type. unbind clears
 * the same eight fields once. Each field and id pair here matches a @BindView declaration in the
 * fragment.
 */
package com.bribetor.zhly.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bribetor.zhly.R;
import com.bribetor.zhly.widget.GridViewForScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的 一级页面
 */
public class NavThreeFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses the null value to detect a repeated call.
     */
    private NavThreeFragment target;

    /**
     * Each lookup throws, naming the quoted field, when the id is missing or the view is of
     * another class. The click wiring in initWidget can therefore rely on non-null views.
     */
    @UiThread
    public NavThreeFragment_ViewBinding(NavThreeFragment target, View source) {
        this.target = target;

        target.statusBarView = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'statusBarView'");
        target.topMenuGridView = Utils.findRequiredViewAsType(source, R.id.top_menu_grid_view, "field 'topMenuGridView'", GridViewForScrollView.class);
        target.headImageView = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImageView'", CircleImageView.class);
        target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
        target.scenicCommentLayout = Utils.findRequiredViewAsType(source, R.id.scenic_comment_layout, "field 'scenicCommentLayout'", RelativeLayout.class);
        target.guideCommentLayout = Utils.findRequiredViewAsType(source, R.id.guide_comment_layout, "field 'guideCommentLayout'", RelativeLayout.class);
        target.complaintLayout = Utils.findRequiredViewAsType(source, R.id.complaint_layout, "field 'complaintLayout'", RelativeLayout.class);
        target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", ImageView.class);
    }

    /**
     * Nulling this.target before the views makes a second call throw rather than run twice.
     * Overriding code must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        NavThreeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing the views lets the destroyed layout be collected while the fragment object
        // stays alive.
        target.statusBarView = null;
        target.topMenuGridView = null;
        target.headImageView = null;
        target.nickName = null;
        target.scenicCommentLayout = null;
        target.guideCommentLayout = null;
        target.complaintLayout = null;
        target.setting = null;
    }
}
