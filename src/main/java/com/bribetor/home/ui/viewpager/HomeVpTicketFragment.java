/*
 * Shows a paged list of tickets through the binding inherited from HomeBaseFragment, and opens a
 * web detail page when a ticket is tapped. initView resets paging and wires the load-more
 * listener, the adapter and the click handler. The first page is requested when the tab becomes
 * visible while it has a view and an empty list, and further pages come on load-more. Each
 * response is appended to the list the adapter shares.
 */
package com.bribetor.home.ui.viewpager;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.home.R;
import com.bribetor.home.api.HomeServer;
import com.bribetor.dest.base.HomeBaseCallback;
import com.bribetor.home.base.HomeBaseFragment;
import com.bribetor.home.databinding.HomeFragmentVpTicketBinding;
import com.bribetor.home.model.HomeVpTicket;
import com.bribetor.home.ui.vpfragment_adapter.HomeVpTicketAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

public class HomeVpTicketFragment extends HomeBaseFragment<HomeFragmentVpTicketBinding> {


    /**
     * Shared with HomeVpTicketAdapter; every page returned is appended here.
     */
    private ArrayList<Object> list = new ArrayList<>();

    private HomeVpTicketAdapter adapter;

    private int pageNumber = 0;
    private int pageSize = 10;


    @Override
    protected int getLayoutID() {

        // home_fragment_vp_ticket is the layout whose generated binding class is
        // HomeFragmentVpTicketBinding.
        return R.layout.home_fragment_vp_ticket;

    }

    @Override
    protected void initView() {
        // Resetting the list and the offset lets setUserVisibleHint run initView again to restart
        // from the first page.
        list.clear();
        pageNumber = 0;
        pageSize = 10;
        binding.smartRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        binding.smartRefreshLayout.setEnableRefresh(false);
        binding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Nothing loaded yet means offset 0. Otherwise the offset moves one page on, so it
                // becomes 10 after the first page of 10.
                if (list.size() == 0) {
                    pageNumber = 0;
                } else {
                    pageNumber = pageNumber + pageSize;
                }
                loadVpData();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        /**
         * 加载数据
         */
        adapter = new HomeVpTicketAdapter(list);
        // Every run of initView installs a new adapter over the same list.
        binding.recyclerView.setAdapter(adapter);
        setItemClickListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Calls made before the view exists are skipped, as are calls made once tickets are
        // already loaded.
        if (isVisibleToUser && getView() != null) {
            if (list.size() == 0) {
                //当view可见，并且布局initView和initData没有走，执行initData方法，加载数据
                initView();
                // initView only prepares the views, so the first page is fetched here.
                loadVpData();
            }
        }
    }

    /**
     * 监听事件
     */
    private void setItemClickListener() {
        adapter.setOnItemClickListener(new HomeVpTicketAdapter.OnItemClickListener<HomeVpTicket.DatasBean>() {
            @Override
            public void onClick(HomeVpTicket.DatasBean data, int position) {
                // Uses the getOrg_id of the item that the adapter passes in, rather than looking
                // the item up by position.
                BaseWebActivity.browser(getContext(), "http://nav.travel-portal.example/ticket/getTicketDetail?id="+data.getOrg_id());
            }

            // Long presses are ignored.
            @Override
            public void onLongClick(HomeVpTicket.DatasBean data, int position) {

            }
        });
    }

    /*
     * 加载门票数据
     */
    private void loadVpData() {
        HomeServer.getHomeVpTicket(pageNumber, pageSize, new HomeBaseCallback<HomeVpTicket>() {
            @Override
            protected void onSuccess(HomeVpTicket ticket) {
                if (ticket.isSuccess() && ticket.getDatas().size() >= 0) {
                    list.addAll(ticket.getDatas());
                    if (adapter != null) {
                        // Notifies only the appended block, which starts at the old size; 10
                        // present plus 10 new gives a start of 10 and a count of 10.
                        adapter.notifyItemRangeInserted(list.size() - ticket.getDatas().size(), ticket.getDatas().size());
                    }
                } else {
                    Toast.makeText(getActivity(), "" + ticket.getMsg(), Toast.LENGTH_SHORT).show();
                }
                // Called on every response so the load-more footer can trigger again.
                binding.smartRefreshLayout.finishLoadMore();
            }

            @Override
            protected void onError(String message) {
                // Errors keep the current list and offset and just stop the loading state.
                binding.smartRefreshLayout.finishLoadMore();
            }
        });
    }
}
