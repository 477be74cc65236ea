/*
 * Shows a paged list of guides that loads once at start and then only by pull-up load-more, each
 * item opening a detail web page. The page counter is incremented as each request is sent, so
 * callbacks see it one ahead: a value of 2 means the first page came back and replaces the list,
 * anything higher appends. refreshView restarts the sequence from page 1.
 */
package com.bribetor.zhly.ui.main.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import com.bribetor.zhly.AppApplication;
import com.bribetor.zhly.AppConfig;
import com.bribetor.zhly.adapter.GuideRecyclerAdapter;
import com.bribetor.zhly.api.GuideApi;
import com.bribetor.zhly.base.adapter.BaseRecyclerAdapter;
import com.bribetor.zhly.ui.activity.web.BrowserActivity;
import com.bribetor.zhly.utils.JsonCallback;
import com.bribetor.zhly.utils.StringUtils;
import com.bribetor.zhly.widget.SimplexToast;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;
import java.util.Map;

/**
 * 描述 - 导师列表控制器
 */


public class GuideListFragment extends BaseRefreshRecyclerFragment {

    private static String Tag = "GuideListFragment";

    /**
     * Next page to request; starts at 1.
     */
    private int page = 1;

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        GuideRecyclerAdapter adapter = new GuideRecyclerAdapter(getContext());
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map map = mAdapter.getItem(position);
        // The detail address is the guide service URL followed by "guideDetail/" and the item's
        // userUid, e.g. a base of "X/" and uid "abc" gives "X/guideDetail/abc".
        Intent intent = BrowserActivity.newInstance(getContext(), String.format("%sguideDetail/%s", AppConfig.ServiceUrl.GUIDE.getUrl(), StringUtils.convertToString(map.get("userUid"))));
        getContext().startActivity(intent);
    }

    @Override
    protected void initWidget(View container) {
        super.initWidget(container);
        // Pull-down refresh is off; reloading from the start only happens through refreshView.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadViewData();
            }
        });
    }

    private void loadViewData() {

        // Post-increment sends the current page and advances the counter before any response
        // arrives.
        GuideApi.getIndexGuideList(page++, getContext(), new JsonCallback<List<Map>>() {
            @Override
            public void onSuccess(Response<List<Map>> response) {
                initViewData(response);
            }

            private void initViewData(Response<List<Map>> response) {
                List<Map> result = response.body();
                // A null, empty or short result (fewer than 10 items) marks the end of data;
                // finishLoadMore below still runs.
                if (result == null || result.isEmpty() || result.size() < 10) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Example: the first request sends 1 and leaves page at 2, so its result replaces
                // the list; the next sends 2, leaves 3, and appends.
                if (page == 2) {
                    mAdapter.refresh(result);
                } else {
                    mAdapter.loadMore(result);
                }
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onCacheSuccess(Response<List<Map>> response) {
                super.onCacheSuccess(response);
                // Cached data takes the same path, so if both a cached and a network response
                // arrive for the first page, each replaces the list.
                initViewData(response);
            }

            @Override
            public void onError(Response<List<Map>> response) {
                super.onError(response);
                // The failed page is asked for again next time.
                page--;
                refreshLayout.finishLoadMore();
                SimplexToast.show(getContext(), "网络错误！请稍后重试");
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadViewData();
    }

    @Override
    public void refreshView() {
        page = 1;
        // Clears the end-of-data state left by an earlier short page so load-more can run again.
        refreshLayout.setNoMoreData(false);
        loadViewData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        AppApplication.getRefWatcher(getContext()).watch(this);
    }
}
