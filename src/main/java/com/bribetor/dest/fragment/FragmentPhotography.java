/*
 * Shows guide entries for the current city's name and the title passed in through getInstance, and
 * loads them page by page as the user scrolls to the end. The base class hooks split the setup:
 * initView finds the views, initData resets paging and binds a fresh adapter to list,
 * onClickListener wires item clicks and load-more, and initMethod sends the first request.
 * onClickListener uses the adapter, so initData has to run before it. pageNumber is an item
 * offset, not a page index, and each failed load moves it back by one page so the same items are
 * asked for again.
 */
package com.bribetor.dest.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.cp4a.baselib.utils.CityUtils;
import com.bribetor.cp4a.baselib.utils.StringUtils;
import com.bribetor.dest.R;
import com.bribetor.dest.adapter.ArchaeologyAdapter;
import com.bribetor.dest.api.DestServer;
import com.bribetor.dest.base.DestBaseFragment;
import com.bribetor.dest.model.GuideBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 说明：摄影点拍
 */
public class FragmentPhotography extends DestBaseFragment {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private ArchaeologyAdapter adapter;
    private ArrayList<GuideBean.DataBean> list = new ArrayList<>();

    private String strTitle;
    private String strCityCode;
    private String cityName;
    /**
     * Offset of the first item asked for; it grows by pageSize, so with the default size of 10 the
     * loads go 0, 10, 20.
     */
    private int pageNumber = 0;
    private int pageSize = 10;

    /**
     * The title travels in the arguments bundle, and getBundle reads it back in initView.
     */
    public static FragmentPhotography getInstance(String strTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("strTitle", strTitle);
        FragmentPhotography fg = new FragmentPhotography();
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    protected int setViewLayout() {
        return R.layout.dest_photography_view;
    }

    @Override
    protected void initView() {
        getBundle(getArguments());
        // getView() returns the inflated layout only after view creation, so initView needs to run
        // after that.
        smartRefreshLayout = getView().findViewById(R.id.smart_refresh_layout);
        recyclerView = getView().findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        strCityCode = BaseApplication.sCitySP.getString("city_code");
        cityName = CityUtils.getInstance().getCityName(strCityCode);
        pageNumber = 0;
        pageSize = 10;
        list.clear();

        smartRefreshLayout.setEnableAutoLoadMore(true);
        // Only load-more is enabled; pull-to-refresh is off, so new data comes only by appending.
        smartRefreshLayout.setEnableRefresh(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ArchaeologyAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onClickListener() {
        adapter.setListener(new ArchaeologyAdapter.OnItemClickListener<GuideBean.DataBean>() {
            @Override
            public void onItemClick(GuideBean.DataBean data, int position) {
                String url = "http://portal.guide.example/#/str-view/"+data.get_id();
                BaseWebActivity .browser(getContext(),url);
            }

            @Override
            public void onLongItemClick(GuideBean.DataBean data, int position) {

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With items already shown the offset moves on by one page; with none it starts
                // again at 0.
                if (list.size() != 0) {
                    pageNumber += pageSize;
                } else {
                    pageNumber = 0;
                }
                loadVpChoiceData();
            }
        });
    }

    @Override
    protected void initMethod() {
        loadVpChoiceData();
    }

    public void getBundle(Bundle bundle) {
        // When the bundle is empty, strTitle keeps its current value and the request is sent with
        // it.
        if (!StringUtils.isObjectEmpty(bundle)) {
            strTitle = bundle.getString("strTitle");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reloads only when the tab becomes visible with a created view and nothing shown yet;
            // initData re-reads the city and clears the paging state before the request.
            if (getView() != null && list.size() == 0) {
                initData();
                loadVpChoiceData();
            }
        }
    }

    private void loadVpChoiceData() {
        DestServer.getGuide(pageNumber, pageSize, cityName, strTitle, new Callback<GuideBean>() {
            @Override
            public void onResponse(Call<GuideBean> call, Response<GuideBean> response) {
                GuideBean data = response.body();
                if (data != null && data.getErrorCode() == 0 && !StringUtils.isObjectEmpty(data.getData()) && data.getData().size() >= 0) {
                    list.addAll(data.getData());
                    if (adapter != null) {
                        // The appended range starts at the first new item, e.g. 10 items plus 10 new
                        // ones gives 10.
                        adapter.notifyItemRangeInserted(list.size() - data.getData().size(), data.getData().size());
                    }
                } else {
                    // An HTTP error has no body; its status message is shown instead. The offset
                    // goes back, so the next load-more asks for the same items again.
                    toast((data == null ? response.message() : data.getMsg()) + "");
                    pageNumber = Math.max(0, pageNumber - pageSize);
                }
                // Called on both response paths, as in onFailure, so the load-more footer stops in
                // every case.
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<GuideBean> call, Throwable t) {
                toast(t.getMessage() + "");
                // As with an error response, the offset goes back one page and never below zero: 0
                // minus 10 stays 0.
                pageNumber = Math.max(0, pageNumber - pageSize);
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void initToolBar() {

    }
}
