/*
 * Shows a paged list of farm-stay entries from RuralApi. Pull-down refresh is off, and each scroll
 * to the bottom adds the next page. The page field is the shared cursor: loadViewData sends its
 * value and advances it, the callback reads the advanced value to choose between replacing and
 * appending, and onError steps it back. refreshView resets the cursor before loading page 1 again,
 * and tapping a row opens its detail page in BrowserActivity.
 */
package com.bribetor.zhly.ui.main.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import com.bribetor.zhly.AppApplication;
import com.bribetor.zhly.AppConfig;
import com.bribetor.zhly.adapter.RuralRecyclerAdapter;
import com.bribetor.zhly.api.RuralApi;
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
 *  农家乐 列表
 */
public class RuralListFragment extends BaseRefreshRecyclerFragment {

    /**
     * 1-based number of the next page to request; only refreshView sets it back to 1.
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

    // 加载 农家乐
    private void loadViewData(){
        // The post-increment sends the current page and leaves the field one ahead before any
        // reply arrives, e.g. page 1 is requested and the field becomes 2.
        RuralApi.getRuralList(page++,getContext(), new JsonCallback<List<Map>>() {
            @Override
            public void onSuccess(Response<List<Map>> response) {
                initViewData(response);
            }

            private void initViewData(Response<List<Map>> response){
                //获取数据
                List<Map> result = response.body();

                //获取数据结束 判断退出
                if(result == null || result.isEmpty() || result.size() < 10){
                    // A page shorter than 10 items (or null or empty) is taken as the last one, so
                    // later load-more gestures stop.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

                // The field equals 2 only after page 1 was requested, so the first page replaces
                // the list and pages 2, 3, ... (field 3, 4, ...) are appended.
                if(page == 2){
                    mAdapter.refresh(result);
                }
                else{
                    mAdapter.loadMore(result);
                }
                refreshLayout.finishLoadMore();
            }
            @Override
            public void onCacheSuccess(Response<List<Map>> response) {
                super.onCacheSuccess(response);
                // Cached data goes through the same replace-or-append path as network data.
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
        RuralRecyclerAdapter adapter = new RuralRecyclerAdapter(getContext());
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map data = mAdapter.getItem(position);

        // Passing through double turns a numeric id such as 42.0 into 42, so the URL gets id=42.
        long rid = new Double(StringUtils.toDouble(data.get("id"))).longValue();
        Intent intent = BrowserActivity.newInstance(getContext(), String.format("%s/xcly/detail?id=%s",
                AppConfig.WebUrl.SJSB_URL.getUrl(), rid ));
        getContext().startActivity(intent);
    }

    @Override
    public void refreshView(){
        page = 1;
        // Clears the no-more-data state a short page left behind; without this, load more would
        // stay blocked after the reset.
        refreshLayout.setNoMoreData(false);
        loadViewData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppApplication.getRefWatcher(getContext()).watch(this);
    }
}
