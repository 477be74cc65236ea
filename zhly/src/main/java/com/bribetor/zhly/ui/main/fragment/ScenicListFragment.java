/*
 * Shows a paged list of scenic spots from ScenicApi, loading one more page whenever the user
 * scrolls to the bottom. The page field is the cursor shared by the request and its callback:
 * loadViewData sends the current value and advances it, initViewData compares the advanced value
 * with 2 to replace or append, and onError moves it back. refreshView resets the cursor and the
 * end-of-data state, then loads again. Tapping a row opens its web page in BrowserActivity.
 */
package com.bribetor.zhly.ui.main.fragment;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import com.bribetor.zhly.AppApplication;
import com.bribetor.zhly.AppConfig;
import com.bribetor.zhly.adapter.ScenicRecyclerAdapter;
import com.bribetor.zhly.api.ScenicApi;
import com.bribetor.zhly.base.adapter.BaseRecyclerAdapter;
import com.bribetor.zhly.ui.activity.web.BrowserActivity;
import com.bribetor.zhly.utils.JsonCallback;
import com.bribetor.zhly.widget.SimplexToast;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;
import java.util.Map;

/**
 *  景区 列表
 */
public class ScenicListFragment extends BaseRefreshRecyclerFragment {

    private static String Tag = "ScenicListFragment";

    /**
     * 1-based cursor for the next page; reset to 1 only by refreshView.
     */
    private int page = 1;

    //解析当前列表页面 适配器
    @Override
    protected BaseRecyclerAdapter getAdapter() {
        ScenicRecyclerAdapter adapter = new ScenicRecyclerAdapter();
        // Registering this fragment routes row taps to onItemClick below.
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map data = mAdapter.getItem(position);
        // The id is inserted exactly as the map holds it, without numeric conversion, after the
        // base URL and "scenic/".
        startActivity(BrowserActivity.newInstance(getContext(), String.format("%s%s%s",
                AppConfig.WebUrl.WEB_URL.getUrl(),"scenic/", data.get("id"))));
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // 禁用下拉刷新
        refreshLayout.setEnableRefresh(false);
        // Load more is switched on here explicitly, since it is the only way further pages are
        // fetched.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadViewData();
            }
        });
    }

    private void loadViewData(){
        // Sends page 1 on the first call and leaves the field at 2, so the callback always sees
        // one more than the page it asked for.
        ScenicApi.getScenicList(page++,getContext(), new JsonCallback<List<Map>>() {
            @Override
            public void onSuccess(Response<List<Map>> response) {
                initViewData(response);
            }

            @Override
            public void onCacheSuccess(Response<List<Map>> response) {
                super.onCacheSuccess(response);
                // Cached and network replies both go through initViewData.
                initViewData(response);
            }

            private void initViewData(Response<List<Map>> response){
                //获取数据
                List<Map> result = response.body();

                //获取数据结束 判断退出
                if(result == null || result.isEmpty() || result.size() < 10){
                    // Fewer than 10 items, including none or null, means no further pages, and
                    // load more is disabled.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

                // A field value of 2 means page 1 was just loaded, so the list is replaced; higher
                // values append.
                if(page == 2){
                    mAdapter.refresh(result);
                }
                else{
                    mAdapter.loadMore(result);
                }
                refreshLayout.finishLoadMore();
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
    public void refreshView(){
        page = 1;
        // Lets load more work again after an earlier short page ended it.
        refreshLayout.setNoMoreData(false);
        loadViewData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppApplication.getRefWatcher(getContext()).watch(this);
    }
}
