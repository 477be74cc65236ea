/*
 * Shows a paged list of scenic spots, filtered by city code and name, with a popup that switches
 * the sort between nearest first and recommended. initView reads the filters and the title from
 * the Intent and wires the views; initData labels the city and loads the first page. Each request
 * sends the shared page counter along with longitude and latitude, which stay 0 unless nearest
 * first is chosen and a stored position exists. Choosing a sort or a city resets paging and
 * reloads. The callback replaces or appends the adapter's items, and tapping an item opens its web
 * page.
 */
package com.bribetor.zhly.ui.activity;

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
import com.bribetor.zhly.adapter.ScenicListAdapter;
import com.bribetor.zhly.api.ScenicApi;
import com.bribetor.zhly.model.Position;
import com.bribetor.zhly.ui.activity.search.SearchActivity;
import com.bribetor.zhly.ui.activity.web.BrowserActivity;
import com.bribetor.zhly.ui.base.BaseCitySelectActivity;
import com.bribetor.zhly.utils.JsonCallback;
import com.bribetor.zhly.utils.StringUtils;
import com.bribetor.zhly.utils.TDevice;
import com.bribetor.zhly.widget.SelectPopupWindow;
import com.bribetor.zhly.widget.SpacesItemDecoration;
import com.bribetor.zhly.widget.SimplexToast;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe: 景点列表
 */
public class ScenicListActivity extends BaseCitySelectActivity {
    private String cityCode, cityName;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.head_city)
    TextView cityView;
    @BindView(R.id.order_view)
    TextView orderView;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.search_view)
    LinearLayout searchView;
    ScenicListAdapter listAdapter;
    /**
     * Next page to request: it advances with each request, goes back by one on failure and returns
     * to 1 on refresh, sort change or city change.
     */
    private int page = 1;
    /**
     * Both start at 0 and are sent with every request; they hold the stored position only while
     * nearest first is chosen.
     */
    private double longitude, latitude;
    /**
     * Read once when the activity object is constructed, so a position stored later is not picked
     * up here.
     */
    private Position locPosition = AppConfig.getPosition();
    private String name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scenic_list;
    }

    @Override
    protected void initData() {
        // Relies on initView having read cityName already; a null or empty name shows "全部".
        if (StringUtils.isEmpty(cityName)) {
            cityView.setText("全部");
        } else {
            cityView.setText(cityName);
        }
        initViewData(true);
    }

    private void initViewData(boolean isRefresh) {
        // page++ sends the current page and then advances it. For example, page 1 goes out and
        // page becomes 2 before the reply arrives.
        ScenicApi.getScenicData(page++, cityCode, name, longitude, latitude, this, new JsonCallback<List<Map<String, Object>>>() {
            @Override
            public void onSuccess(Response<List<Map<String, Object>>> response) {
                initViewData(response);
            }

            private void initViewData(Response<List<Map<String, Object>>> response) {
                List<Map<String, Object>> list = response.body();
                // A reply with fewer than 10 items, say 4, is taken as the last page, so the
                // footer stops offering load more.
                if (null == list || list.isEmpty() || list.size() < 10) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // isRefresh comes from the outer call: true replaces the list, false appends to
                // it.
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
                // Cached data takes the same path, so the list may be filled from the cache and
                // then again from the network.
                initViewData(response);
            }

            @Override
            public void onError(Response<List<Map<String, Object>>> response) {
                super.onError(response);
                // The failed page is asked for again next time.
                page--;
                // Ends the footer's loading state so load more can be tried again.
                refreshLayout.finishLoadMore();
                SimplexToast.show(getBaseContext(), "网络错误！请稍后重试");
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        cityCode = intent.getStringExtra("cityCode");
        name = intent.getStringExtra("name");
        cityName = intent.getStringExtra("cityName");
        // The title comes from the "title" extra of the launching Intent.
        setTitle(intent.getStringExtra("title"));

        // orderList and the popup's items both come from getOrderDataList in the same order, so a
        // clicked position indexes the matching entry in orderList.
        final List<Map<String, String>> orderList = getOrderDataList();
        final SelectPopupWindow<Map<String, String>> selectPopupWindow = new SelectPopupWindow(this);
        selectPopupWindow.setItems(getOrderDataList(), new SelectPopupWindow.TextProvider<Map<String, String>>() {
            @Override
            public CharSequence getItemText(Map<String, String> item, int position) {
                return item.get("name");
            }
        });

        //选择城市
        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSelectorActivity();
            }
        });

        // 选择排序
        selectPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, position 0 gives value "1" (nearest first) and shows "距离最近";
                // position 1 gives "2" and sets both coordinates to 0.
                String value = orderList.get(position).get("value");
                orderView.setText(orderList.get(position).get("name"));
                // "1" sorts by distance and sends the stored position. If locPosition is null, the
                // previous coordinates stay as they were.
                if ("1".equals(value)) {
                    if (null != locPosition) {
                        longitude = locPosition.getLongitude();
                        latitude = locPosition.getLatitude();
                    }
                } else {
                    longitude = 0;
                    latitude = 0;
                }
                // Resetting page and the no-more-data flag makes the reload start at page 1 with
                // load more enabled again.
                page = 1;
                refreshLayout.setNoMoreData(false);
                initViewData(true);
                selectPopupWindow.dismiss();
            }
        });
        orderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is shown anchored to searchLayout.
                selectPopupWindow.show(searchLayout);
            }
        });

        refreshLayout.setRefreshContent(recyclerView);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration((int) TDevice.dp2px(12)));
        recyclerView.setAdapter(listAdapter = new ScenicListAdapter());
        listAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Object> data = listAdapter.getItem(position);
                Intent intent = BrowserActivity.newInstance(ScenicListActivity.this,
                        String.format("%s%s%s", AppConfig.WebUrl.WEB_URL.getUrl(),"scenic/", data.get("id")));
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
                page = 1;
                initViewData(true);
                // The refresh indicator closes at once; the list updates whenever the response
                // arrives.
                refreshLayout.finishRefresh(0);
            }
        });
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.show(ScenicListActivity.this);
            }
        });
    }

    /**
     * Builds the two sort options in display order. Each map has a "name" shown to the user and a
     * "value" checked by the popup's click handler.
     */
    private List<Map<String, String>> getOrderDataList() {
        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> item = new HashMap<>();
        item.put("name", "距离最近");
        item.put("value", "1");
        list.add(item);

        Map<String, String> item2 = new HashMap<>();
        item2.put("name", "重点推荐");
        item2.put("value", "2");
        list.add(item2);
        return list;
    }

    @Override
    protected void onDestinationSelected(String cityName, String cityCode) {
        this.cityName = cityName;
        this.cityCode = cityCode;
        page = 1;
        // Clears the previous city's no-more-data state before reloading for the new one.
        refreshLayout.setNoMoreData(false);
        initData();
    }

    @Override
    public void onClick(View view) {

    }
}
