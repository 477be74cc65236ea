/*
 * Shows a paged list of agritainment entries in a pager page and loads more as the user scrolls.
 * onCreateView inflates the layout, finds the views, and calls initData to reset paging, wire
 * load-more and attach the adapter. The first request comes from setUserVisibleHint when the page
 * becomes visible with an empty list, or from the load-more listener. loadVpData appends each
 * answer to the shared list and tells the adapter which range was inserted, and an item tap opens
 * a web page for that entry's id.
 */
package com.bribetor.home.ui.viewpager;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bribetor.cp4a.baselib.core.BaseFragment;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.home.R;
import com.bribetor.home.api.HomeServer;
import com.bribetor.dest.base.HomeBaseCallback;
import com.bribetor.home.model.HomeVpAgritainment;
import com.bribetor.home.ui.vpfragment_adapter.HomeVpAgritainmentAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HomeVpAgritainmentFragment extends BaseFragment {

    private View view;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private List<HomeVpAgritainment.DataBean> list = new ArrayList<>();
    private HomeVpAgritainmentAdapter adapter;
    /**
     * An offset into the results rather than a page index: it grows by pageSize on each load,
     * giving 0, 10, 20.
     */
    private int pageNumber = 0;
    private int pageSize = 10;
    /**
     * Fixed coordinates that are passed to the adapter together with the entries.
     */
    private double longitude = 103.83430480957031;
    private double latitude = 36.06108856201172;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_vp_agritainment_fragment, container, false);
        initView();
        initData();
        return view;
    }

    private void initData() {
        list.clear();
        pageNumber = 0;
        pageSize = 10;
        // Pull-to-refresh is off, so the only load trigger from the layout is scrolling to the
        // end.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // An empty list restarts at offset 0; otherwise the offset advances by pageSize,
                // so after a first page at 0 the next request asks from 10.
                if (list.size() == 0) {
                    pageNumber = 0;
                } else {
                    pageNumber = pageNumber + pageSize;
                }
                loadVpData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter holds this same list object, so appending to it and then notifying is enough
        // to update the view; the clear in initData runs before this adapter is made.
        adapter = new HomeVpAgritainmentAdapter(getActivity(), list, latitude, longitude);
        recyclerView.setAdapter(adapter);
        setItemClickListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The view may not exist yet when the hint arrives, so nothing runs then; a page that
            // already has entries keeps them and its offset on later visits.
            if (getView() != null && list.size() == 0){
                initData();
                loadVpData();
            }
        }
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener(new HomeVpAgritainmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the fragment's list directly, so it must match the
                // adapter's order.
                BaseWebActivity.browser(getContext(), "http://www.travel-portal.example/#/business-view/3004/" + list.get(position).get_source().getId());
            }
        });
    }

    private void loadVpData() {
        HomeServer.getHomeVpAgritainment(pageNumber, pageSize, new HomeBaseCallback<HomeVpAgritainment>() {
            @Override
            protected void onSuccess(HomeVpAgritainment agritainment) {
                // Status 1 counts as success; any other status shows the server's message as a
                // toast.
                if (agritainment.getStatus() == 1 && agritainment.getData().size() >= 0) {
                    list.addAll(agritainment.getData());
                    if (adapter != null) {
                        // Start of the inserted range is the new size minus the page's size; for
                        // example 10 entries plus 10 more gives start 10, count 10.
                        adapter.notifyItemRangeInserted(list.size() - agritainment.getData().size(), agritainment.getData().size());
                    }
                } else {
                    Toast.makeText(getActivity(), "" + agritainment.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // finishLoadMore runs after both outcomes and in onError, so the loading indicator
                // always stops.
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            protected void onError(String msg) {
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    private void initView() {
        recyclerView = view.findViewById(R.id.recycler);
        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
    }
}
