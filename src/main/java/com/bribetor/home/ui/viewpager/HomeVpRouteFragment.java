/*
 * Shows a paged list of route items in a RecyclerView inside a SmartRefreshLayout, and opens a web
 * detail page when an item is tapped. onCreateView inflates the layout, initView finds the two
 * views, and initData resets paging and wires the load-more listener, the adapter and the click
 * handler. The first page is requested when the fragment becomes visible while it has a view and
 * an empty list. Later pages come from load-more, and loadVpData appends each response to the list
 * the adapter shares.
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
import com.bribetor.home.model.HomeVpLine;
import com.bribetor.home.ui.vpfragment_adapter.HomeVpRouteAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HomeVpRouteFragment extends BaseFragment {

    private View view;
    private RecyclerView recyclerView;
    private HomeVpRouteAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * The same list object is given to HomeVpRouteAdapter and is read by position in the click
     * handler.
     */
    private List<HomeVpLine.DatasBean> list = new ArrayList<>();
    /**
     * Offset sent as the first paging argument. It grows by pageSize on each load-more, for
     * example 0, then 10, then 20.
     */
    private int pageNumber = 0;
    private int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.home_vp_route_fragment, container, false);

        // initView must run first, because initData uses recyclerView and smartRefreshLayout,
        // which stay null until they are found.
        initView();

        initData();

        return view;
    }

    private void initData() {
        // Clearing the list and zeroing the offset lets initData be run again to restart the list
        // from the first page.
        list.clear();
        pageNumber = 0;
        pageSize = 10;
        smartRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        // Only pulling for more items is enabled, so the list is never refreshed in place.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // An empty list means nothing has loaded yet, so the request starts at offset 0
                // instead of advancing.
                if (list.size() == 0) {
                    pageNumber = 0;
                } else {
                    pageNumber = pageNumber + pageSize;
                }
                loadVpData();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        /**
         * 加载数据
         */
        adapter = new HomeVpRouteAdapter(getActivity(), list);
        // Each call to initData builds a new adapter over the same list and swaps it in.
        recyclerView.setAdapter(adapter);

        setItemClickListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Calls that arrive while getView() is null are ignored. A list that is not empty means
        // the data has already been loaded.
        if (isVisibleToUser && getView() != null) {
            if (list.size() == 0) {
                //当view可见，并且布局initView和initData没有走，执行initData方法，加载数据
                initData();
                // initData does not fetch anything itself, so the first page is requested here.
                loadVpData();
            }
        }
    }

    /**
     * 监听事件
     */
    private void setItemClickListener() {
        adapter.setOnItemClickListener(new HomeVpRouteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail page in the web activity, with the tapped item's id appended as
                // the query value.
                BaseWebActivity.browser(getContext(), "http://nav.travel-portal.example/travelline/getLineDetail?id=" + list.get(position).getId());
            }
        });
    }

    /*
     *加载线路数据列表
     */
    private void loadVpData() {
        HomeServer.getHomeVpLine(pageNumber, pageSize, new HomeBaseCallback<HomeVpLine>() {
            @Override
            protected void onSuccess(HomeVpLine line) {
                // A successful response is appended to the list; otherwise the server's message is
                // shown.
                if (line.isSuccess() && line.getDatas().size() >= 0) {
                    list.addAll(line.getDatas());
                    if (adapter != null) {
                        // Only the new rows are announced. With 10 items present and 10 received,
                        // the size becomes 20, so the range starts at 20 - 10 = 10 and covers 10
                        // rows.
                        adapter.notifyItemRangeInserted(list.size() - line.getDatas().size(), line.getDatas().size());
                    }
                } else {
                    Toast.makeText(getActivity(), "" + line.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // Ends the load-more state after every response so the footer stops loading and
                // can fire again.
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            protected void onError(String message) {
                // A failure leaves the list and pageNumber as they are and only ends the loading
                // state.
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    private void initView() {
        recyclerView = view.findViewById(R.id.recycler);
        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
    }
}
