/*
 * Base for list screens: it uses a shared layout holding a RecyclerView inside a refresh layout,
 * adds a classic footer, and installs the adapter the subclass returns. Subclasses supply
 * getAdapter and, because this class is abstract and declares the item-click interface, the
 * onItemClick handler too.
 */
package com.bribetor.zhly.base;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.bribetor.zhly.R;
import com.bribetor.zhly.base.adapter.BaseRecyclerAdapter;
import com.bribetor.zhly.ui.base.BaseFragment;
import com.bribetor.zhly.utils.TDevice;
import com.bribetor.zhly.widget.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * 基础列表页面
 */

public abstract class BaseRecyclerFragment<Model> extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout refreshLayout;
    /**
     * Null until initWidget runs, then holds whatever getAdapter returned.
     */
    protected BaseRecyclerAdapter<Model> mAdapter;

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Registers the list as the refresh layout's scrolling content, so refresh and footer
        // gestures follow it.
        refreshLayout.setRefreshContent(recyclerView);
        refreshLayout.setRefreshFooter(new ClassicsFooter(root.getContext()));
        // Theme primary color with white as the accent color for the refresh header and footer.
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Item spacing of 12dp, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpacesItemDecoration((int) TDevice.dp2px(12)));
        // getAdapter is called on every initWidget pass, and its result replaces mAdapter before
        // being attached.
        mAdapter = getAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    /**
     * 获取adapter
     *
     * @return adapter
     */
    protected abstract BaseRecyclerAdapter<Model> getAdapter();

}
