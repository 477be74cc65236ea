/*
 * Builds a city-based travel home page with a banner, a menu grid, a scenic-spot grid with two
 * tabs, and ticket, travel-line and guide sections, where each tap opens a browser page or a list
 * screen. onCreate reads the menu and city assets and may replace the default city with the one
 * from the stored position. initWidget sets up views, adapters and listeners. initData fills the
 * menu from cityMenu and requests the scenic data and the other sections for cityCode;
 * setDestination runs it again after a city comes back from CitySelectorActivity. Every request
 * and every "more" link reads the shared fields cityCode and cityName.
 */
package com.bribetor.zhly.ui.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.gson.Gson;
import com.bribetor.zhly.AppApplication;
import com.bribetor.zhly.AppConfig;
import com.bribetor.zhly.GlideApp;
import com.bribetor.zhly.R;
import com.bribetor.zhly.adapter.GuideGridRecyclerAdapter;
import com.bribetor.zhly.adapter.MenuGridViewAdapter;
import com.bribetor.zhly.adapter.ScenicGridRecyclerAdapter;
import com.bribetor.zhly.adapter.TicketGridRecyclerAdapter;
import com.bribetor.zhly.adapter.TravelLineRecyclerAdapter;
import com.bribetor.zhly.api.IndexApi;
import com.bribetor.zhly.api.ScenicApi;
import com.bribetor.zhly.base.adapter.BaseRecyclerAdapter;
import com.bribetor.zhly.model.MonoResponse;
import com.bribetor.zhly.model.Position;
import com.bribetor.zhly.ui.activity.LineListActivity;
import com.bribetor.zhly.ui.activity.TicketListActivity;
import com.bribetor.zhly.ui.activity.search.SearchActivity;
import com.bribetor.zhly.ui.activity.web.BrowserActivity;
import com.bribetor.zhly.ui.base.BaseFragment;
import com.bribetor.zhly.ui.common.activity.CitySelectorActivity;
import com.bribetor.zhly.utils.ImageLoader;
import com.bribetor.zhly.utils.JsonCallback;
import com.bribetor.zhly.utils.StringUtils;
import com.bribetor.zhly.utils.TDevice;
import com.bribetor.zhly.widget.GridViewForScrollView;
import com.bribetor.zhly.widget.SimplexToast;
import com.bribetor.zhly.widget.SpacesItemDecoration;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.IOUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener, but each click in the page is handled by its own anonymous
 * listener set in initWidget.
 */
public class NavTwoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * City label in the scrolling part of the page; it shows cityName and opens the city picker
     * when tapped.
     */
    @BindView(R.id.head_city)
    TextView headCityView;
    /**
     * Fake Status Bar View
     */
    @BindView(R.id.fake_status_bar)
    View statusBarView;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    /**
     * Bar pinned at the top that is shown only after the page scrolls past the banner (see the
     * scroll listener in initWidget).
     */
    @BindView(R.id.header)
    View header;
    /**
     * 搜索view
     */
    @BindView(R.id.search_view)
    LinearLayout searchView;
    /**
     * Search entry inside the pinned header; it does the same thing as searchView.
     */
    @BindView(R.id.top_search_view)
    LinearLayout topSearchView;
    @BindView(R.id.banner_content)
    BGABanner banner;
    /**
     * 主菜单
     */
    @BindView(R.id.main_menu_grid_view)
    GridViewForScrollView menuGridView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.scenic_layout)
    LinearLayout scenicLayout;
    @BindView(R.id.scenic_recycler_view)
    RecyclerView scenicRecyclerView;
    @BindView(R.id.ticket_layout)
    LinearLayout ticketLayout;
    @BindView(R.id.ticket_recycler_view)
    RecyclerView ticketRecyclerView;
    @BindView(R.id.line_layout)
    LinearLayout lineLayout;
    @BindView(R.id.line_recyclerView)
    RecyclerView lineRecyclerView;
    @BindView(R.id.guide_layout)
    LinearLayout guideLayout;
    @BindView(R.id.guide_recyclerView)
    RecyclerView guideRecyclerView;
    /**
     * City label inside the pinned header, kept in step with headCityView.
     */
    @BindView(R.id.top_city)
    TextView topCityView;
    @BindView(R.id.guide_more)
    TextView guideMoreView;
    @BindView(R.id.ticket_more)
    TextView ticketMoreView;
    @BindView(R.id.line_more)
    TextView lineMoreView;

    /**
     * Adapter for menuGridView; it reads the menuData list, which is filled in place.
     */
    MenuGridViewAdapter menuViewAdapter;
    TicketGridRecyclerAdapter ticketGridAdapter;
    TravelLineRecyclerAdapter lineAdapter;
    BaseRecyclerAdapter<Map<String, Object>> guideAdapter;
    ScenicGridRecyclerAdapter scenicGridRecyclerAdapter;

    /**
     * List owned by menuViewAdapter; initData clears and refills this same instance and then
     * notifies the adapter, so the list must not be reassigned.
     */
    List<Map<String, Object>> menuData = new ArrayList<>();
    /**
     * Menu entries keyed by city code, parsed from city_menu.json; null when the asset cannot be
     * read or parsed.
     */
    Map<String, List<Map<String, Object>>> cityMenu;
    /**
     * City entries from destination.json, each with "code" and "name"; getCityName searches them.
     */
    List<Map<String, String>> cityDataList;
    /**
     * 选定目的地编号
     */
    String cityCode = "620100";
    /**
     * Default name that goes with the default cityCode; onCreate and setDestination always
     * overwrite the two together.
     */
    String cityName = "兰州";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //初始化菜单数据
        cityMenu = getMenuData();
        // Both assets are read before super.onCreate, so the city chosen below is set before any
        // later setup reads it.
        cityDataList = getCityDataList();

        //定位的行政区划代码以62开头时，按定位初始化城市
        Position position = AppConfig.getPosition();
        // Only an adCode that starts with "62" replaces the default city; a missing position or
        // any other prefix keeps it.
        if (position != null && position.getAdCode().startsWith("62")) {
            // Keeps the first four digits and appends "00"; for example, adCode "620102" gives
            // "6201" + "00" = "620100".
            cityCode = String.format("%s00", position.getAdCode().substring(0, 4));
            // Looks up the name in the city list; if the code is not listed, the name becomes "".
            cityName = getCityName(cityCode, cityDataList);
        }
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        // Sizes the placeholder view to the real status bar height so the content starts below it.
        statusBarView.getLayoutParams().height = TDevice.getStatusBarHeight(getContext());
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                ViewGroup.LayoutParams bannerParams = banner.getLayoutParams();
                ViewGroup.LayoutParams searchParams = searchView.getLayoutParams();

                // Threshold = banner height − half the search box height − status bar height; for
                // example, 600 − 50 − 50 = 500, so the pinned header shows once scrollY passes 500
                // px and hides again at or below it.
                int headerScrollY = bannerParams.height - (searchParams.height / 2) - TDevice.getStatusBarHeight(getContext());
                if (scrollY > headerScrollY) {
                    setVisibility(R.id.header);
                } else {
                    setGone(R.id.header);
                }
            }
        });
        //选择城市
        headCityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CitySelectorActivity.class);
                // Request code 1; onActivityResult acts on any RESULT_OK without checking the
                // code.
                startActivityForResult(intent, 1);
            }
        });
        //选择城市
        topCityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CitySelectorActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        //设置Banner
        banner.setAdapter(new BGABanner.Adapter<ImageView, Map<String, Object>>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, Map<String, Object> model, int position) {
                // Loads each banner image from the item's "titleImage" key and shows a random
                // solid colour until the image arrives.
                GlideApp.with(getActivity())
                        .load(model.get("titleImage"))
                        .placeholder(new ColorDrawable(ImageLoader.getRandomColor()))
                        .centerCrop()
                        .into(itemView);
            }
        });
        // Banner taps are received but have no effect.
        banner.setDelegate(new BGABanner.Delegate<ImageView, Map<String, Object>>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, Map<String, Object> model, int position) {
            }
        });

        //设置菜单
        menuViewAdapter = new MenuGridViewAdapter(getContext(), menuData, R.layout.menu_item_bigicon);
        menuGridView.setAdapter(menuViewAdapter);
        menuGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Menu entries are maps; only a "url" that starts with "http" opens the browser,
                // and any other value does nothing.
                Map<String, Object> menu = (Map<String, Object>) menuViewAdapter.getItem(position);
                String url = (String) menu.get("url");
                if (url.startsWith("http")) {
                    startActivity(BrowserActivity.newInstance(getContext(), url));
                }
            }
        });

        //设置景点Tab
        tabLayout.addTab(tabLayout.newTab().setText("热门推荐"));
        tabLayout.addTab(tabLayout.newTab().setText("离我最近"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int menuItem = tab.getPosition();
                initScenicViewData(menuItem);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //设置景点
        scenicRecyclerView.setNestedScrollingEnabled(false);
        scenicRecyclerView.setItemAnimator(new DefaultItemAnimator());
        scenicRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        scenicRecyclerView.setAdapter(scenicGridRecyclerAdapter = new ScenicGridRecyclerAdapter(getContext()));
        scenicGridRecyclerAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Object> item = scenicGridRecyclerAdapter.getItem(position);
                // Detail URL is the WEB_URL base + "scenic/" + the item's "id".
                Intent intent = BrowserActivity.newInstance(getContext(), String.format("%s%s%s", AppConfig.WebUrl.WEB_URL.getUrl(), "scenic/", item.get("id")));
                startActivity(intent);
            }
        });

        //设置门票
        ticketRecyclerView.setNestedScrollingEnabled(false);
        ticketRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ticketRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        ticketRecyclerView.setAdapter(ticketGridAdapter = new TicketGridRecyclerAdapter());
        ticketGridAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Object> item = ticketGridAdapter.getItem(position);
                // Gson reads JSON numbers in maps as Double, so for example 12.0 is turned into
                // the long 12 and the URL gets "id=12" rather than "id=12.0".
                long orgId = new Double(StringUtils.toDouble(item.get("org_id"))).longValue();

                Intent intent = BrowserActivity.newInstance(getContext(), String.format("%sticket/getTicketDetail?id=%s", AppConfig.WebUrl.WEB_URL.getUrl(), orgId));
                getContext().startActivity(intent);
            }
        });

        //设置旅游路线
        lineRecyclerView.setNestedScrollingEnabled(false);
        lineRecyclerView.setItemAnimator(new DefaultItemAnimator());
        lineRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds 12 dp of spacing between travel-line rows.
        lineRecyclerView.addItemDecoration(new SpacesItemDecoration((int) TDevice.dp2px(12)));
        lineRecyclerView.setAdapter(lineAdapter = new TravelLineRecyclerAdapter(getContext()));
        lineAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Object> item = lineAdapter.getItem(position);
                // Same Double-to-long step as for tickets, but the detail page uses the SJSB_URL
                // base.
                long lineId = new Double(StringUtils.toDouble(item.get("id"))).longValue();

                Intent intent = BrowserActivity.newInstance(getContext(), String.format("%stravelline/getLineDetail?id=%s", AppConfig.WebUrl.SJSB_URL.getUrl(), lineId));
                getContext().startActivity(intent);
            }
        });

        //设置导览
        guideRecyclerView.setNestedScrollingEnabled(false);
        guideRecyclerView.setItemAnimator(new DefaultItemAnimator());
        guideRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        guideRecyclerView.setAdapter(guideAdapter = new GuideGridRecyclerAdapter());
        guideAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Object> item = guideAdapter.getItem(position);
                // Guide detail URL is the GUIDE service base + "guideDetail/" + the item's
                // "userUid" as a string.
                Intent intent = BrowserActivity.newInstance(getContext(), String.format("%sguideDetail/%s", AppConfig.ServiceUrl.GUIDE.getUrl(), StringUtils.convertToString(item.get("userUid"))));
                getContext().startActivity(intent);
            }
        });

        //搜索view
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.show(getActivity());
            }
        });
        topSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.show(getActivity());
            }
        });
        //导览更多
        guideMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //导览
                Intent intent = BrowserActivity.newInstance(getContext(), "http://nav.travel-portal.example/GuideReserve/home");
                // Opens a fixed guide page that does not depend on the selected city.
                startActivity(intent);
            }
        });
        //路线更多
        lineMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current cityCode and cityName with an empty last argument; the ticket
                // link below does the same.
                Intent intent = LineListActivity.newInstance(getContext(), cityCode, cityName, "");
                startActivity(intent);
            }
        });

        //门票更多
        ticketMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = TicketListActivity.newInstance(getContext(), cityCode, cityName, "");
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化景点页面
     */
    private void initScenicViewData(int menuItem) {
        // Latitude and longitude stay 0 for tab 0, and for tab 1 when no position is stored.
        double lat = 0;
        double lon = 0;
        if (menuItem == 1) {
            Position position = AppConfig.getPosition();
            if (position != null) {
                lat = position.getLatitude();
                lon = position.getLongitude();
            }
        }
        // Sends longitude before latitude, together with the selected cityCode.
        ScenicApi.getScenicData(1, 4, cityCode, lon, lat, getContext(), new JsonCallback<List<Map<String, Object>>>() {
            @Override
            public void onSuccess(Response<List<Map<String, Object>>> response) {
                initViewData(response);
            }

            @Override
            public void onCacheSuccess(Response<List<Map<String, Object>>> response) {
                // Cached and network responses both render, so a cached list can show first and
                // then be replaced by the network list.
                initViewData(response);
            }

            private void initViewData(Response<List<Map<String, Object>>> response) {
                List<Map<String, Object>> data = response.body();
                // A null or empty list hides the whole scenic block instead of showing an empty
                // grid.
                if (data != null && data.size() > 0) {
                    scenicGridRecyclerAdapter.refresh(data);
                    scenicLayout.setVisibility(View.VISIBLE);
                } else {
                    //列表没有数据，则隐藏整个区域
                    scenicLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Anything other than RESULT_OK, such as the user backing out of the picker, leaves the
        // city unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // The picker returns a serialized map whose "code" entry setDestination reads.
            Map<String, Object> city = (Map<String, Object>) data.getSerializableExtra("result");
            setDestination(city);
        }
    }

    /**
     * 取得菜单数据
     */
    private Map<String, List<Map<String, Object>>> getMenuData() {
        String json = null;
        try {
            // Reads the whole asset as UTF-8 and lets Gson turn it into a raw Map; any failure
            // returns null.
            json = IOUtils.toString(getResources().getAssets().open("city_menu.json"), "utf-8");
            return new Gson().fromJson(json, Map.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 新建实例
     */
    public static NavTwoFragment newInstance(Context context) {
        return new NavTwoFragment();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();

        headCityView.setText(cityName);
        topCityView.setText(cityName);

        //景点
        initScenicViewData(0);

        //菜单
        menuData.clear();
        // The list is replaced, not merged; a code city_menu.json lacks has no menu.
        if (cityMenu.containsKey(cityCode)) {
            menuData.addAll(cityMenu.get(cityCode));
        }
        menuViewAdapter.notifyDataSetChanged();

        // One request returns the banner, ticket, travel-line and guide lists for the city, as a
        // map keyed by list name.
        IndexApi.getSecond(cityCode, cityName, getContext(), new JsonCallback<MonoResponse<Map<String, List<Map<String, Object>>>>>() {
            @Override
            public void onSuccess(Response<MonoResponse<Map<String, List<Map<String, Object>>>>> response) {
                initViewData(response);
            }

            @Override
            public void onCacheSuccess(Response<MonoResponse<Map<String, List<Map<String, Object>>>>> response) {
                initViewData(response);
            }

            @Override
            public void onError(Response<MonoResponse<Map<String, List<Map<String, Object>>>>> response) {
                // Only calls the parent handler; no section is hidden or reset here.
                super.onError(response);
            }

            private void initViewData(Response<MonoResponse<Map<String, List<Map<String, Object>>>>> response) {
                final MonoResponse<Map<String, List<Map<String, Object>>>> body = response.body();
                // When the body reports failure, the existing sections are left as they are and
                // the server message is shown in a toast.
                if (body.isSuccess()) {
                    Map<String, List<Map<String, Object>>> data = body.getData();
                    //Banner
                    List<Map<String, Object>> banners = data.get("bannerList");
                    // The banner list is passed on without checking for null or empty, unlike the
                    // three lists below.
                    banner.setData(banners, null);

                    //门票
                    List<Map<String, Object>> tickets = data.get("ticketList");
                    if (tickets != null && tickets.size() > 0) {
                        ticketGridAdapter.refresh(tickets);
                        ticketLayout.setVisibility(View.VISIBLE);
                    } else {
                        //列表没有数据，则隐藏整个区域
                        ticketLayout.setVisibility(View.GONE);
                    }

                    //本地玩
                    List<Map<String, Object>> travelLines = data.get("travelLineList");
                    if (travelLines != null && travelLines.size() > 0) {
                        lineAdapter.refresh(travelLines);
                        lineLayout.setVisibility(View.VISIBLE);
                    } else {
                        //列表没有数据，则隐藏整个区域
                        lineLayout.setVisibility(View.GONE);
                    }
                    //向导
                    List<Map<String, Object>> guides = data.get("guideList");
                    if (guides != null && guides.size() > 0) {
                        guideAdapter.refresh(guides);
                        guideLayout.setVisibility(View.VISIBLE);
                    } else {
                        //列表没有数据，则隐藏整个区域
                        guideLayout.setVisibility(View.GONE);
                    }
                } else {
                    SimplexToast.show(getContext(), body.getMsg());
                }

                //滚动到顶部
                scrollView.scrollTo(0, 0);
            }
        });

    }

    /**
     * 更新状态栏高度
     */
    @Override
    public void onResume() {
        super.onResume();
        // Sets the placeholder height again each time the fragment resumes, as initWidget does.
        statusBarView.getLayoutParams().height = TDevice.getStatusBarHeight(getContext());
    }

    /**
     * 设置目的地
     */
    public void setDestination(Map<String, Object> city) {
        // Only "code" is taken from the picked city; the name is looked up again in
        // destination.json, so an unlisted code gives the name "".
        cityCode = StringUtils.convertToString(city.get("code"));
        cityName = getCityName(cityCode, cityDataList);

        // Moving back to the first tab fires onTabSelected when tab 1 was selected, and then
        // initData reloads the whole page for the new city.
        tabLayout.getTabAt(0).select();
        initData();
    }

    /**
     * 从JSON中获取城市列表
     */
    private List<Map<String, String>> getCityDataList() {
        String json = null;
        try {
            json = IOUtils.toString(getResources().getAssets().open("destination.json"), "utf-8");
            // Parses into a raw List of maps; a failed read or parse returns null, and getCityName
            // then falls back to "".
            return new Gson().fromJson(json, List.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 根据代码取得城市名称
     */
    private String getCityName(String cityCode, List<Map<String, String>> cityDataList) {
        try {
            // Linear search that returns the first matching code; a null list or any other
            // exception is caught and gives "".
            for (Map<String, String> city : cityDataList) {
                String code = city.get("code");
                // Calls equals on cityCode, so entries whose code is null never match.
                if (cityCode.equals(code)) {
                    return city.get("name");
                }
            }
            //如果找不到数据，返回空字符串
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 删除的时候
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //检测内存泄漏
        AppApplication.getRefWatcher(getContext()).watch(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_two;
    }
}
