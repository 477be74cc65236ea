/*
 * Shows a paged list of guide entries in a pager page, loading further pages as the user scrolls.
 * initView only resets the list and offset, wires load-more and attaches the adapter; it sends no
 * request itself. setUserVisibleHint and onResume each call initView and then loadVpData when the
 * view exists and the list is empty. loadVpData appends each answer to the shared list and
 * notifies the adapter of the inserted range, and an item tap opens a web page for that entry's
 * id.
 */
package com.bribetor.home.ui.viewpager;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.home.R;
import com.bribetor.home.api.HomeServer;
import com.bribetor.dest.base.HomeBaseCallback;
import com.bribetor.home.base.HomeBaseFragment;
import com.bribetor.home.databinding.HomeFragmentVpGuideBinding;
import com.bribetor.home.model.HomeVpGuide;
import com.bribetor.home.ui.vpfragment_adapter.HomeVpGuideAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HomeVpGuideFragment extends HomeBaseFragment<HomeFragmentVpGuideBinding> {

    private List<HomeVpGuide.DataBean> list = new ArrayList<>();
    private HomeVpGuideAdapter adapter;
    private int pageNumber = 0;
    /**
     * The offset grows by this amount on each load-more, giving 0, 10, 20.
     */
    private int pageSize = 10;

    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_vp_guide;
    }

    /**
     * Callers must follow this with loadVpData, because no request is sent here.
     */
    protected void initView() {
        list.clear();
        pageNumber = 0;
        pageSize = 10;
        binding.smartRefreshLayout.setEnableAutoLoadMore(true);
        binding.smartRefreshLayout.setEnableRefresh(false);
        binding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // An empty list restarts at offset 0; otherwise the offset advances by pageSize,
                // so after 10 entries the next request asks from 10.
                if (list.size() == 0) {
                    pageNumber = 0;
                } else {
                    pageNumber = pageNumber + pageSize;
                }
                loadVpData();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeVpGuideAdapter(getContext(), list);
        binding.recyclerView.setAdapter(adapter);
        setItemClickListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getView() != null && list.size() == 0) {
                initView();
                loadVpData();
            }
        }
    }

    /**
     * The same empty-list check runs on resume, so the page also loads when it resumes while
     * empty, not only when its visibility changes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null && list.size() == 0) {
            initView();
            loadVpData();
        }

    }

    private void setItemClickListener() {
        // The listener is attached only after initView has created the adapter.
        if (adapter != null) {
            adapter.setOnItemClickListener(new HomeVpGuideAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position indexes the fragment's list directly.
                    BaseWebActivity.browser(getContext(), "http://www.travel-portal.example/#/scenic-view/" + list.get(position).get_source().getId());
                }
            });
        }
    }

    private void loadVpData() {
        HomeServer.getHomeVpGuide(pageNumber, pageSize, new HomeBaseCallback<HomeVpGuide>() {
            @Override
            protected void onSuccess(HomeVpGuide guide) {
                // Status 1 counts as success; any other status shows the server's message as a
                // toast.
                if (guide.getStatus() == 1 && guide.getData().size() >= 0) {
                    list.addAll(guide.getData());
                    if (adapter != null) {
                        // Start of the inserted range is the new size minus the page's size; for
                        // example 10 entries plus 10 more gives start 10, count 10.
                        adapter.notifyItemRangeInserted(list.size() - guide.getData().size(), guide.getData().size());
                    }
                } else {
                    Toast.makeText(getActivity(), "" + guide.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // Called after both outcomes so the loading indicator stops.
                binding.smartRefreshLayout.finishLoadMore();
            }

            @Override
            protected void onError(String msg) {
                binding.smartRefreshLayout.finishLoadMore();
            }
        });
    }
}
