/*
 * Shows a paged list of tickets for the city and keyword passed in through the intent, loading
 * pages from TicketApi into a RecyclerView wrapped by a pull-to-refresh layout. The page counter
 * is shared by the first load, pull-to-refresh, load-more and destination changes. Each request
 * takes the current value and advances it, a failed request steps it back, and a refresh or a new
 * destination resets it to 1. Tapping a row opens that ticket's detail page in the in-app browser.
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
import com.bribetor.zhly.adapter.TicketRecyclerAdapter;
import com.bribetor.zhly.api.TicketApi;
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

public class TicketListActivity extends BaseCitySelectActivity {

	@BindView(R.id.head_city)
	TextView cityView;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.search_view)
	LinearLayout searchLayout;
	TicketRecyclerAdapter listAdapter;
	
	private String cityCode;
	private String cityName;
	private String name;
	
	private int page = 1;
	
	/**
	 * Builds the launch intent. The three extra keys must match those read back in initView, and a
	 * missing city name later shows the fallback label in the header.
	 */
	public static Intent newInstance(Context context,String cityCode,String cityName,String name){
		Intent intent = new Intent(context,TicketListActivity.class);
		intent.putExtra("cityCode", cityCode);
		intent.putExtra("cityName", cityName);
		intent.putExtra("name", name);
		return intent;
	}

	/**
	 * Relies on cityName and cityCode having been read from the intent in initView. The true flag
	 * makes the first page replace whatever the adapter holds.
	 */
	@Override
	protected void initData() {
		if (StringUtils.isEmpty(cityName)){
			cityView.setText("全部");
		}else {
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
		setTitle("门票预订");
		cityView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startSelectorActivity();
			}
		});

		// The footer gives the layout its load-more gesture, which reaches onLoadMore below.
		refreshLayout.setRefreshContent(recyclerView);
		refreshLayout.setRefreshFooter(new ClassicsFooter(this));

		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(new SpacesItemDecoration((int)TDevice.dp2px(12)));
		recyclerView.setAdapter(listAdapter = new TicketRecyclerAdapter());
		listAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Map<String, Object> item = listAdapter.getItem(position);
				// org_id goes through a double, so a numeric value such as 123.0 becomes the whole
				// number 123, giving ticket/getTicketDetail?id=123 rather than id=123.0.
				long orgId = new Double(StringUtils.toDouble(item.get("org_id"))).longValue();
				Intent intent = BrowserActivity.newInstance(getBaseContext(),
						String.format("%sticket/getTicketDetail?id=%s", AppConfig.WebUrl.WEB_URL.getUrl(), orgId));
				startActivity(intent);
			}
		});
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
				initViewData(false);
			}

			@Override
			public void onRefresh(@NonNull RefreshLayout refreshlayout) {
				// Back to the first page so the reply replaces the list instead of being appended.
				page = 1;
				initViewData(true);
				// The spinner is closed at once, without waiting for the reply.
				refreshlayout.finishRefresh(0);
			}
		});
		searchLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchActivity.show(TicketListActivity.this);
			}
		});
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * page++ sends the current page and advances the counter straight away, so after the first
	 * load of page 1 the next load-more asks for page 2. isRefresh decides whether the rows
	 * replace or extend the list.
	 */
	private void initViewData(final boolean isRefresh){
		TicketApi.getTicketList(page++,cityCode,name,this, new JsonCallback<List<Map<String,Object>>>() {
			@Override
			public void onSuccess(Response<List<Map<String,Object>>> response) {
				initViewData(response);
			}

			// Shared by the cached and the network reply, so both update the list the same way.
			private void initViewData(Response<List<Map<String, Object>>> response) {
				List<Map<String, Object>> data = response.body();
				// A page of fewer than ten rows, including an empty or null one, is taken as the
				// last, so the footer stops offering more.
				if (data == null || data.isEmpty() || data.size() < 10) {
					refreshLayout.finishLoadMoreWithNoMoreData();
				}
				if (isRefresh)
					listAdapter.refresh(data);
				else
					listAdapter.loadMore(data);

				// Ends the footer's loading state whether or not more data remains.
				refreshLayout.finishLoadMore();
			}

			@Override
			public void onCacheSuccess(Response<List<Map<String, Object>>> response) {
				super.onCacheSuccess(response);
				initViewData(response);
			}

			@Override
			public void onError(Response<List<Map<String, Object>>> response) {
				super.onError(response);
				// The failed page is asked for again next time.
				page--;
				refreshLayout.finishLoadMore();
				SimplexToast.show(getBaseContext(), "网络错误！请稍后重试");
			}
		});
	}

	@Override
	protected void onDestinationSelected(String destinationName, String destinationCode) {
		cityName = destinationName;
		cityCode = destinationCode;
		page=1;
		// Clears the no-more-data state left by the previous city's last page, so load-more works
		// again for the new one.
		refreshLayout.setNoMoreData(false);
		// Reuses initData to relabel the header and load page 1 of the new destination as a
		// refresh.
		initData();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_ticket_list;
	}
}
