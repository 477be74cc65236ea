/*
 * Shows a paged list of tickets from TicketApi, fetching the next page each time the user scrolls
 * to the bottom. The page field links the request and its callback: loadViewData sends the current
 * value and advances it, the callback uses the advanced value to decide between replacing and
 * appending, and onError steps it back. refreshView restarts from page 1. Tapping a row opens the
 * ticket detail page, keyed by the row's org_id.
 */
package com.bribetor.zhly.ui.main.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import com.bribetor.zhly.AppApplication;
import com.bribetor.zhly.AppConfig;
import com.bribetor.zhly.adapter.TicketRecyclerAdapter;
import com.bribetor.zhly.api.TicketApi;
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
 *  门票 列表
 */
public class TicketListFragment extends BaseRefreshRecyclerFragment {

    /**
     * 1-based number of the page the next load will request.
     */
    int page = 1;

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // 禁用下拉刷新
        refreshLayout.setEnableRefresh(false);

        // 监听加载更多动作
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadViewData();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadViewData();
    }

    // 加载 门票
    private void loadViewData(){
        // The post-increment means a request for page 3 leaves the field at 4 while the reply is
        // pending.
        TicketApi.getTicketList(page++,getContext(), new JsonCallback<List<Map>>() {
            @Override
            public void onSuccess(Response<List<Map>> response) {
                initViewData(response);
            }

            private void initViewData(Response<List<Map>> response){
                //获取数据
                List<Map> result = response.body();

                //获取数据结束 判断退出
                if(result == null || result.isEmpty() || result.size() < 10){
                    // With fewer than 10 rows (or none) this is treated as the last page, so no
                    // more loads are triggered.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

                // Only the reply to page 1 sees the field at 2, so that page replaces the adapter
                // contents and later pages are appended.
                if(page == 2){
                    mAdapter.refresh(result);
                }
                else{
                    mAdapter.loadMore(result);
                }

                refreshLayout.finishLoadMore();  //重置加载状态
            }
            @Override
            public void onCacheSuccess(Response<List<Map>> response) {
                super.onCacheSuccess(response);
                // Cached data is shown the same way as network data.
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

    //解析当前列表页面 适配器
    @Override
    protected BaseRecyclerAdapter getAdapter() {
        TicketRecyclerAdapter adapter = new TicketRecyclerAdapter();
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map data = mAdapter.getItem(position);

        // The detail page is looked up by org_id, not by the row id; going through double turns a
        // value such as 7.0 into 7 for the URL.
        long orgId = new Double(StringUtils.toDouble(data.get("org_id"))).longValue();
        Intent intent = BrowserActivity.newInstance(getContext(), String.format("%sticket/getTicketDetail?id=%s",
                AppConfig.WebUrl.WEB_URL.getUrl(), orgId ));
        getContext().startActivity(intent);
    }

    @Override
    public void refreshView(){
        page = 1;
        // Clears the end-of-data state so load more works again from page 1.
        refreshLayout.setNoMoreData(false);
        loadViewData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then the destroyed fragment is passed to the application's
        // ref watcher.
        AppApplication.getRefWatcher(getContext()).watch(this);
    }
}
