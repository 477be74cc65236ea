/*
 * Shows a paged list of travel lines, filtered by city code and name, with pull-to-refresh and
 * load-more. initView reads the city and name from the launching Intent and wires the views;
 * initData labels the city and loads the first page; picking a new city resets paging and reloads.
 * Each request sends the shared page counter and then increments it. The callback either replaces
 * the adapter's data on refresh or appends to it on load more. Tapping an item opens its detail
 * page in BrowserActivity, and tapping the search bar opens SearchActivity.
 */
package com.bribetor.zhly.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bribetor.zhly.AppConfig;
import com.bribetor.zhly.R;
import com.bribetor.zhly.adapter.TravelLineRecyclerAdapter;
import com.bribetor.zhly.api.TravelLineApi;
import com.bribetor.zhly.ui.activity.search.SearchActivity;
import com.bribetor.zhly.ui.activity.web.BrowserActivity;
import com.bribetor.zhly.ui.base.BaseCitySelectActivity;
import com.bribetor.zhly.utils.JsonCallback;
import com.bribetor.zhly.utils.StringUtils;
import com.bribetor.zhly.utils.TDevice;
import com.bribetor.zhly.widget.SpacesItemDecoration;
import com.bribetor.zhly.widget.SimplexToast;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Map;

/**
 * @describe: 精品线路
 */
public class LineListActivity extends BaseCitySelectActivity {
    private String cityCode, cityName;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.head_city)
    TextView cityView;
    @BindView(R.id.search_view)
    LinearLayout searchLayout;
    TravelLineRecyclerAdapter listAdapter;
    private String name;
    /**
     * Next page number to request: it starts at 1, advances with each request, goes back by one on
     * failure and returns to 1 on refresh or city change.
     */
    private int page = 1;

    /**
     * With no extras, cityCode, cityName and name are all null, so the header shows "全部" and the
     * list is requested with a null city code and name.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, LineListActivity.class);
    }

    /**
     * @param context  上下文
     * @param cityName 城市名称
     */
    public static Intent newInstance(Context context, String cityCode, String cityName, String name) {
        Intent intent = new Intent(context, LineListActivity.class);
        intent.putExtra("cityCode", cityCode);
        intent.putExtra("cityName", cityName);
        intent.putExtra("name", name);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_line_list;
    }

    @Override
    protected void initData() {
        // Relies on initView having already read cityName from the Intent; a null or empty name
        // shows "全部".
        if (StringUtils.isEmpty(cityName)) {
            cityView.setText("全部");
        } else {
            cityView.setText(cityName);
        }
        initViewData(true);
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        cityCode = intent.getStringExtra("cityCode");
        cityName = intent.getStringExtra("cityName");
        name = intent.getStringExtra("name");
        setTitle("精品线路");
        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSelectorActivity();
            }
        });

        refreshLayout.setRefreshContent(recyclerView);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration((int) TDevice.dp2px(12)));
        recyclerView.setAdapter(listAdapter = new TravelLineRecyclerAdapter(this));
        listAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Object> data = listAdapter.getItem(position);
                Long lineId = new Double(StringUtils.toDouble(data.get("id"))).longValue();
                Intent intent = BrowserActivity.newInstance(LineListActivity.this,
                        String.format("%stravelline/getLineDetail?id=%s", AppConfig.WebUrl.SJSB_URL.getUrl(), lineId));
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initViewData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Setting page back to 1 before the call makes the refresh ask for page 1 and
                // leaves page at 2 afterwards.
                page = 1;
                initViewData(true);
                // The refresh indicator closes at once; the list updates whenever the response
                // arrives.
                refreshLayout.finishRefresh(0);
            }
        });

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.show(LineListActivity.this);
            }
        });
    }

    @Override
    protected void onDestinationSelected(String cityName, String cityCode) {
        this.cityName = cityName;
        this.cityCode = cityCode;
        page = 1;
        // Clears the no-more-data state left by the previous city, so load more works again for
        // the new one.
        refreshLayout.setNoMoreData(false);
        initData();
    }

    private void initViewData(boolean isRefresh) {
        // page++ sends the current value and then advances it. For example, page 3 is requested
        // and page becomes 4 before the reply arrives.
        TravelLineApi.getTravelLineList(page++,cityCode, name, this, new JsonCallback<List<Map<String, Object>>>() {
            @Override
            public void onSuccess(Response<List<Map<String, Object>>> response) {
                initViewData(response);
            }

            private void initViewData(Response<List<Map<String, Object>>> response) {
                List<Map<String, Object>> list = response.body();
                // Fewer than 10 items is taken as the last page. With 7 items, the footer switches
                // to no more data and further load-more stops.
                if (null == list || list.isEmpty() || list.size() < 10) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // isRefresh is captured from the outer call: refresh replaces the adapter's items,
                // while load more appends them.
                if (isRefresh) {
                    listAdapter.refresh(list);
                } else {
                    listAdapter.loadMore(list);
                }
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onCacheSuccess(Response<List<Map<String, Object>>> response) {
                super.onCacheSuccess(response);
                // Cached data goes through the same handler, so a list can be filled from the
                // cache first and then again from the network.
                initViewData(response);
            }

            @Override
            public void onError(Response<List<Map<String, Object>>> response) {
                super.onError(response);
                // The failed page is asked for again next time.
                page--;
                // Ends the footer's loading state so the user can try load more again.
                refreshLayout.finishLoadMore();
                SimplexToast.show(getBaseContext(), "网络错误！请稍后重试");
            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
