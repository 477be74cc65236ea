/*
 * Shows a paged list of selected entries in a pager page, using the same offset paging as the
 * other pager pages but through a data binding. initView resets the list and offset, wires
 * load-more, attaches the adapter and requests the first page right away. setUserVisibleHint runs
 * initView again when the page becomes visible with a live view and an empty list. Each answer is
 * appended to the shared list, and a tap opens a web page for the tapped item's id.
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
import com.bribetor.home.databinding.HomeFragmentVpChoiceBinding;
import com.bribetor.home.model.HomeVpChoice;
import com.bribetor.home.ui.vpfragment_adapter.HomeVpChoiceAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

public class HomeVpChoiceFragment extends HomeBaseFragment<HomeFragmentVpChoiceBinding> {

    private ArrayList<HomeVpChoice.DataBean> homeVpChoiceArrayList = new ArrayList<>();
    /**
     * Offset into the results, advanced by pageSize on each load-more.
     */
    private int pageNumber = 0;
    private int pageSize = 10;
    private HomeVpChoiceAdapter adapter;

    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_vp_choice;
    }

    /**
     * The list is cleared before the new adapter is created, so the adapter and the fragment share
     * one fresh list, and this method also sends the first request.
     */
    protected void initView() {
        homeVpChoiceArrayList.clear();
        pageNumber = 0;
        pageSize = 10;
        binding.smartRefreshLayout.setEnableAutoLoadMore(true);
        binding.smartRefreshLayout.setEnableRefresh(false);
        binding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // An empty list restarts at offset 0; otherwise the offset moves forward by
                // pageSize, so 0 becomes 10.
                if (homeVpChoiceArrayList.size() == 0) {
                    pageNumber = 0;
                } else {
                    pageNumber = pageNumber + pageSize;
                }
                loadVpChoiceData();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeVpChoiceAdapter(homeVpChoiceArrayList);
        binding.recyclerView.setAdapter(adapter);
        setItemClickListener();
        loadVpChoiceData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // A page that is still empty when it becomes visible runs initView again, which sends
            // a new request from offset 0.
            if (getView() != null && homeVpChoiceArrayList.size() == 0) {
                initView();
            }
        }
    }

    private void setItemClickListener() {
        adapter.setListener(new HomeVpChoiceAdapter.OnItemClickListener<HomeVpChoice.DataBean>() {
            @Override
            public void onItemClick(HomeVpChoice.DataBean comment, int position) {
                // This listener receives the item itself, so the web page is built from its _id
                // and the position is not used.
                BaseWebActivity.browser(getContext(), "http://www.travel-portal.example/#/str-view/" + comment.get_id());
            }

            @Override
            public void onLongItemClick(HomeVpChoice.DataBean comment, int position) {

            }
        });
    }

    private void loadVpChoiceData() {
        HomeServer.getHomeVpChoice(pageNumber, pageSize, new HomeBaseCallback<HomeVpChoice>() {
            @Override
            protected void onSuccess(HomeVpChoice choice) {
                // Status 1 counts as success; any other status shows the server's message as a
                // toast.
                if (choice.getStatus() == 1 && choice.getData().size() >= 0) {
                    homeVpChoiceArrayList.addAll(choice.getData());
                    if (adapter != null) {
                        // Start of the inserted range is the new size minus the page's size; for
                        // example 10 entries plus 10 more gives start 10, count 10.
                        adapter.notifyItemRangeInserted(homeVpChoiceArrayList.size() - choice.getData().size(), choice.getData().size());
                    }
                } else {
                    Toast.makeText(getActivity(), "" + choice.getMsg(), Toast.LENGTH_SHORT).show();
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
