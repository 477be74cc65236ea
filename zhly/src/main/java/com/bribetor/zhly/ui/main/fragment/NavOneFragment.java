/*
 * Builds the home tab: a collapsing header with a banner, search, two icon menus, a destination
 * picker, travel notes, two topic strips and five tabbed list fragments. initWidget wires the
 * views, adapters and click handlers once. initData runs again on every pull-to-refresh: it
 * fetches banner and travel-note data through IndexApi, refills both menus, resets the tab pager
 * and rebuilds the destination pages. Local JSON assets feed the topic strips, the main menu and
 * the destinations. Destination choices from the featured image, the destination pages or the
 * browser result all go to MainActivity.setDestination, and AppBar scrolling recolors the header
 * through updateTopHeaderView.
 */
package com.bribetor.zhly.ui.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.bribetor.zhly.AppApplication;
import com.bribetor.zhly.AppConfig;
import com.bribetor.zhly.GlideApp;
import com.bribetor.zhly.R;
import com.bribetor.zhly.adapter.DestinationViewAdapter;
import com.bribetor.zhly.adapter.MenuGridViewAdapter;
import com.bribetor.zhly.adapter.TravelNoteRecyclerAdapter;
import com.bribetor.zhly.api.IndexApi;
import com.bribetor.zhly.base.adapter.BaseRecyclerAdapter;
import com.bribetor.zhly.base.adapter.BaseRefreshFragmentAdapter;
import com.bribetor.zhly.model.Position;
import com.bribetor.zhly.ui.activity.LineListActivity;
import com.bribetor.zhly.ui.activity.ScenicListActivity;
import com.bribetor.zhly.ui.activity.TicketListActivity;
import com.bribetor.zhly.ui.activity.search.SearchActivity;
import com.bribetor.zhly.ui.activity.web.BrowserActivity;
import com.bribetor.zhly.ui.base.BaseFragment;
import com.bribetor.zhly.ui.main.activity.MainActivity;
import com.bribetor.zhly.utils.ColorUtil;
import com.bribetor.zhly.utils.ImageLoader;
import com.bribetor.zhly.utils.JsonCallback;
import com.bribetor.zhly.utils.StringUtils;
import com.bribetor.zhly.utils.TDevice;
import com.bribetor.zhly.widget.GlideRoundTransform;
import com.bribetor.zhly.widget.GridViewForScrollView;
import com.bribetor.zhly.widget.SmartViewHolder;
import com.bribetor.zhly.widget.SpacesItemDecoration;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.IOUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 导航首页
 *
 */
public class NavOneFragment extends BaseFragment {
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.top_header)
    View topHeader;
    @BindView(R.id.fake_status_bar)
    View statusBarView;
    @BindView(R.id.top_banner)
    BGABanner topBanner;
    @BindView(R.id.main_logo)
    ImageView mainLogoView;
    @BindView(R.id.top_menu_grid_view)
    GridViewForScrollView topMenuGridView;
    @BindView(R.id.main_menu_grid_view)
    GridViewForScrollView mainMenuGridView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.destination_banner)
    BGABanner destinationBanner;
    @BindView(R.id.travelnot_recyclerView)
    RecyclerView travelnotRecyclerView;
    @BindView(R.id.hot_topic_recyclerView)
    RecyclerView hotTopicRecyclerView;
    @BindView(R.id.topic_recyclerView)
    RecyclerView topicRecyclerView;
    @BindView(R.id.destination_iv)
    ImageView destinationImage;
    @BindView(R.id.destination_tv)
    TextView destinationText;

    /**
     * Created in initWidget over a list read once from assets, so refreshes do not reload the
     * topic strips.
     */
    BaseRecyclerAdapter topicRecyclerAdapter;
    BaseRecyclerAdapter hotTopicRecyclerAdapter;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Matched by index to the fragments added to mFragments in initWidget.
     * BaseRefreshFragmentAdapter receives both, so the two orders must stay aligned: tab 0 shows
     * the first title over ScenicListFragment.
     */
    String[] mTitles = {"导览", "门票", "线路", "导游", "农家乐"};
    BaseRefreshFragmentAdapter viewPagerAdapter;
    List<Fragment> mFragments = new ArrayList<Fragment>();


    private TravelNoteRecyclerAdapter travelNoteRecyclerAdapter;

    MenuGridViewAdapter topMenuViewAdapter; // 顶部菜单
    /**
     * The adapters and click listeners hold these exact list objects, so initData refills them in
     * place with clear and addAll. Assigning new lists to the fields would leave the adapters and
     * listeners reading the old ones.
     */
    List<Map<String, Object>> topMenuData = new ArrayList<Map<String, Object>>();
    List<Map<String, Object>> mainMenuData = new ArrayList<Map<String, Object>>();
    MenuGridViewAdapter mainMenuViewAdapter;

    /**
     * The context argument is not read; each call returns a new fragment with no arguments.
     */
    public static Fragment newInstance(Context context) {
        return new NavOneFragment();
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Sets the fake status bar view to the real status bar height so updateTopHeaderView can
        // tint it together with topHeader.
        statusBarView.getLayoutParams().height = TDevice.getStatusBarHeight(getContext());
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reruns all of initData. finishRefresh(1000) closes the indicator after a
                // 1000 ms delay instead of waiting for the network callbacks.
                initData();
                refreshLayout.finishRefresh(1000);
            }
        });

//      搜索
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.show(getActivity());
            }
        });

        topBanner.setDelegate(new BGABanner.Delegate<ImageView, Map<String, String>>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, Map<String, String> map, int position) {
                String link = map.get("link");
                // Only links starting with "http" open the in-app browser; items whose link is
                // missing or uses another scheme do nothing when tapped.
                if (link != null && link.startsWith("http")) {
                    Intent intent = BrowserActivity.newInstance(getContext(), link);
                    startActivity(intent);
                }
            }
        });
        topBanner.setAdapter(new BGABanner.Adapter<ImageView, Map<String, Object>>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, Map<String, Object> model, int position) {
                // Each banner image comes from the item's "titleImage" entry, converted to a
                // string before loading.
                ImageLoader.loadColorImage(itemView, StringUtils.convertToString(model.get("titleImage")));
            }
        });

        // tab
        mFragments.add(new ScenicListFragment());
        mFragments.add(new TicketListFragment());
        mFragments.add(new TravelLineListFragment());
        mFragments.add(new GuideListFragment());
        mFragments.add(new RuralListFragment());

        // The child fragment manager is used because the tab pages are nested in this fragment, so
        // their lifecycle follows this fragment.
        viewPagerAdapter = new BaseRefreshFragmentAdapter(getChildFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);//此方法就是让tablayout和viewpager联动

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Gives a hysteresis flag: it flips to collapsed only below 0.1 of the range and back
            // to expanded only above 0.8, so small scrolls around one threshold do not toggle it.
            boolean misAppbarExpand = true; //是否打开了appbar

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();

                updateTopHeaderView(verticalOffset);

                // verticalOffset runs from 0 when fully expanded down to minus the scroll range.
                // With a range of 400, an offset of -380 gives 20/400 = 0.05 (collapsed), and -60
                // gives 340/400 = 0.85 (expanded).
                double currentOffset = (verticalOffset + totalScrollRange) * 1.0f / totalScrollRange;
                if ((currentOffset < 0.1) && misAppbarExpand) {
                    misAppbarExpand = false;
                }
                if ((currentOffset > 0.8) && !misAppbarExpand) {
                    misAppbarExpand = true;
                }

            }
        });

        // top menu & main menu
        topMenuViewAdapter = new MenuGridViewAdapter(getActivity(), topMenuData, R.layout.menu_item_bigicon);
        // topMenuData is still empty at this point; initData fills it and notifies the adapter.
        topMenuGridView.setAdapter(topMenuViewAdapter);
        topMenuGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Object> data = topMenuData.get(position);
                Intent intent = (Intent) data.get("intent");
                // Position 0 is the destination entry that getTopMenuDataList adds first. It is
                // started for a result so onActivityResult can pass the chosen destination to
                // MainActivity, and reordering that list changes which item does this.
                if(position==0) {
                    startActivityForResult(intent,BrowserActivity.DESTINATION_REQUEST_CODE);
                }else{
                    startActivity(intent);
                }
            }
        });

        mainMenuViewAdapter = new MenuGridViewAdapter(getActivity(), mainMenuData);
        mainMenuGridView.setAdapter(mainMenuViewAdapter);
        mainMenuGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // Position 2 opens the line list from code. Every other position opens the browser
                // with that entry's "url" from main_menu.json.
                if (position == 2) {
                    intent = LineListActivity.newInstance(getContext());
                    startActivity(intent);
                } else {
                    Map<String, Object> data = mainMenuData.get(position);
                    String url = StringUtils.convertToString(data.get("url"));
                    intent = BrowserActivity.newInstance(getContext(), url);
                    startActivity(intent);

                }
            }
        });

        destinationBanner.setAdapter(new BGABanner.Adapter<GridViewForScrollView, List<Map<String, Object>>>() {
            @Override
            public void fillBannerItem(BGABanner banner, GridViewForScrollView itemView, List<Map<String, Object>> model, int position) {
                // Each banner page is one sublist built in initDestinationView, holding up to four
                // destinations. Every page gets its own DestinationViewAdapter, and a tap passes
                // that destination map to MainActivity.
                DestinationViewAdapter destinationViewAdapter = new DestinationViewAdapter(getActivity(), model);
                itemView.setAdapter(destinationViewAdapter);
                itemView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Map<String, Object> data = (Map<String, Object>) destinationViewAdapter.getItem(position);

                        ((MainActivity)getActivity()).setDestination(data);
                    }
                });
            }
        });

        travelnotRecyclerView.setItemAnimator(new DefaultItemAnimator());
        travelnotRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Puts 12 dp of spacing, converted to pixels, between travel-note cards.
        travelnotRecyclerView.addItemDecoration(new SpacesItemDecoration((int) TDevice.dp2px(12)));
        travelNoteRecyclerAdapter = new TravelNoteRecyclerAdapter();
        travelnotRecyclerView.setAdapter(travelNoteRecyclerAdapter);
        travelNoteRecyclerAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Object> data = travelNoteRecyclerAdapter.getItem(position);
                Object href = data.get("href");
                // The item's "href" value is inserted through %s after a fixed site prefix to form
                // the page opened in the browser.
                String url = String.format("https://m.mafengwo.cn%s", href);
                startActivity(BrowserActivity.newInstance(getContext(), url));
            }
        });

        //专题
        final List<Map<String, Object>> topicDataList = getTopicDataList();
        // The click listener below indexes the same final list that feeds the adapter, so tapped
        // positions match the shown items.
        LinearLayoutManager topicLinearLayoutManager = new LinearLayoutManager(getContext());
        topicLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topicRecyclerView.setItemAnimator(new DefaultItemAnimator());
        topicRecyclerView.setLayoutManager(topicLinearLayoutManager);

        topicRecyclerAdapter = new BaseRecyclerAdapter<Map<String, Object>>(topicDataList, R.layout.round_image_item_small, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Object> data = topicDataList.get(position);
                String link = StringUtils.convertToString(data.get("link"));
                startActivity(BrowserActivity.newInstance(getContext(), link));
            }
        }) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, Map<String, Object> model, int position) {
                ImageView imageView = holder.itemView.findViewById(R.id.image);
                // Images load with a random-color placeholder and the rounded transform,
                // recomputed on every bind.
                RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(NavOneFragment.this.getContext(), 4));
                GlideApp.with(NavOneFragment.this.getContext()).load(model.get("icon"))
                        .placeholder(new ColorDrawable(ImageLoader.getRandomColor()))
                        .apply(options)
                        .into(imageView);
            }
        };
        topicRecyclerView.setAdapter(topicRecyclerAdapter);

        //热门专题
        final List<Map<String, Object>> hotTopicDataList = getHotTopicDataList();
        hotTopicRecyclerView.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager hotTopicLinearLayoutManager = new LinearLayoutManager(getContext());
        hotTopicLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotTopicRecyclerView.setLayoutManager(hotTopicLinearLayoutManager);

        // Follows the same pattern as the topic strip, but uses the larger round_image_item layout
        // and data from hot_topic_menu.json.
        hotTopicRecyclerAdapter = new BaseRecyclerAdapter<Map<String, Object>>(hotTopicDataList, R.layout.round_image_item, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Object> data = hotTopicDataList.get(position);
                String link = StringUtils.convertToString(data.get("link"));
                startActivity(BrowserActivity.newInstance(getContext(), link));
            }
        }) {
            @Override
            protected void onBindViewHolder(SmartViewHolder holder, Map<String, Object> model, int position) {
                ImageView imageView = holder.itemView.findViewById(R.id.image);
                RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(NavOneFragment.this.getContext(), 4));
                GlideApp.with(NavOneFragment.this.getContext()).load(model.get("icon"))
                        .placeholder(new ColorDrawable(ImageLoader.getRandomColor()))
                        .apply(options)
                        .into(imageView);
            }
        };
        hotTopicRecyclerView.setAdapter(hotTopicRecyclerAdapter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_one;
    }

    @Override
    protected void initData() {
        super.initData();

        // Requests banner items for the fixed code "620000". Both the cached and the network
        // response replace the banner data, so a cached copy can show first and then be
        // overwritten.
        IndexApi.getBanner("620000", getContext(), new JsonCallback<List<Map<String, String>>>() {
            @Override
            public void onSuccess(Response<List<Map<String, String>>> response) {
                List<Map<String, String>> items = response.body();
                topBanner.setData(items, null);
            }

            @Override
            public void onCacheSuccess(Response<List<Map<String, String>>> response) {
                super.onCacheSuccess(response);
                List<Map<String, String>> items = response.body();
                topBanner.setData(items, null);
            }
        });

        IndexApi.getTravelNote(getContext(), new JsonCallback<List<Map<String, Object>>>() {
            @Override
            public void onSuccess(Response<List<Map<String, Object>>> response) {
                List<Map<String, Object>> data = response.body();
                initView(data);
            }

            // Shared by the cached and network paths, so either response refreshes the travel-note
            // list and shows its section.
            private void initView(List<Map<String, Object>> data) {
                travelNoteRecyclerAdapter.refresh(data);
                NavOneFragment.this.setVisibility(R.id.travelnote_layout);
            }

            @Override
            public void onCacheSuccess(Response<List<Map<String, Object>>> response) {
                super.onCacheSuccess(response);
                List<Map<String, Object>> data = response.body();
                initView(data);
            }
        });

        // initData uses adapters created in initWidget, so initWidget must have run first.
        topMenuData.clear();
        topMenuData.addAll(getTopMenuDataList());
        topMenuViewAdapter.notifyDataSetChanged();
        mainMenuData.clear();
        mainMenuData.addAll(getMainMenuDataList());
        mainMenuViewAdapter.notifyDataSetChanged();
        //让NavigationTab和viewPager制定同步联动
        viewPagerAdapter.notifyDataSetChanged();

        // Selects the first tab on every initData call, including each pull-to-refresh.
        tabLayout.getTabAt(0).select();//默认选择第一个
        viewPager.setCurrentItem(0);
        // 改TabLayout下标左右间距
        tabLayout.post(new Runnable() {
            // Posted to the tab layout's queue so the margins are applied after setupWithViewPager
            // has built the tab views.
            @Override
            public void run() {
                // 代码中的dp单位为dp的单位数值，setIndicator函数会在内部转换成px在赋值，所以在传参前不必事先转好px。
                setIndicator(tabLayout, 12, 12);
            }
        });

        //目的地切换数据初始化
        initDestinationView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the destination request code is handled. The chosen
        // destination arrives as a serializable map under the "result" extra.
        if(resultCode==Activity.RESULT_OK&&requestCode==BrowserActivity.DESTINATION_REQUEST_CODE){
            Map<String,Object> destination = (Map<String,Object>)data.getSerializableExtra("result");
            ((MainActivity)getActivity()).setDestination(destination);
        }
    }

    /**
     * Reads hot_topic_menu.json from assets and lets Gson parse it into a raw List, which turns
     * JSON objects into string-keyed maps. Any read or parse exception is swallowed, and null is
     * returned.
     */
    private List<Map<String, Object>> getHotTopicDataList() {
        List<Map<String, Object>> hotTopicDataList = null;
        try {
            String json = IOUtils.toString(getResources().getAssets().open("hot_topic_menu.json"), "utf-8");
            hotTopicDataList = new Gson().fromJson(json, List.class);

        } catch (Exception e) {
        }
        return hotTopicDataList;
    }

    /**
     * Same loading as getHotTopicDataList, from topic_menu.json; returns null on any exception.
     */
    private List<Map<String, Object>> getTopicDataList() {
        List<Map<String, Object>> topicDataList = null;
        try {
            String json = IOUtils.toString(getResources().getAssets().open("topic_menu.json"), "utf-8");
            topicDataList = new Gson().fromJson(json, List.class);

        } catch (Exception e) {
        }
        return topicDataList;
    }

    /**
     * Same loading from main_menu.json; initData passes the result straight to addAll.
     */
    private List<Map<String, Object>> getMainMenuDataList() {
        List<Map<String, Object>> mainMenuDataList = null;
        try {
            String json = IOUtils.toString(getResources().getAssets().open("main_menu.json"), "utf-8");
            mainMenuDataList = new Gson().fromJson(json, List.class);

        } catch (Exception e) {
        }
        return mainMenuDataList;
    }

    /**
     * Builds the four top-menu entries in code. Each carries a ready Intent under "intent" that
     * the grid click handler starts directly. Browser entries copy their "url" into the intent's
     * "url" extra, and list entries pass a "title" extra. Order matters because position 0 is
     * started for a result.
     */
    private List<Map<String, Object>> getTopMenuDataList() {
        List<Map<String, Object>> topMenuDataList = new ArrayList<>();
        Map<String, Object> model;

        // 目的地
        model = new HashMap<>();
        model.put("title", "目的地");
        model.put("icon", "http://nav.portal.example/res/img/20180706/icon-b-1.svg");
        model.put("url", "http://nav.portal.example/destination");
        Intent intent = new Intent(getActivity(), BrowserActivity.class);
        intent.putExtra("url", StringUtils.convertToString(model.get("url")));
        model.put("intent", intent);
        topMenuDataList.add(model);

        // scenic
        model = new HashMap<>();
        model.put("title", "导览");
        model.put("icon", "http://nav.portal.example/res/img/20180706/icon-b-2.svg");
        intent = new Intent(getContext(), ScenicListActivity.class);
        intent.putExtra("title", "智能导览");
        model.put("intent", intent);
        topMenuDataList.add(model);

        // 约导游
        model = new HashMap<>();
        model.put("title", "约导游");
        model.put("icon", "http://nav.portal.example/res/img/20180706/icon-b-3.svg");
        model.put("url", "http://nav.portal.example/GuideReserve/home");
        intent = new Intent(getContext(), BrowserActivity.class);
        intent.putExtra("url", StringUtils.convertToString(model.get("url")));
        model.put("intent", intent);
        topMenuDataList.add(model);

        // ticket
        model = new HashMap<>();
        model.put("title", "门票");
        model.put("icon", "http://nav.portal.example/res/img/20180706/icon-b-4.svg");
        intent = new Intent(getContext(), TicketListActivity.class);
        intent.putExtra("title", "门票预订");
        model.put("intent", intent);
        topMenuDataList.add(model);

        return topMenuDataList;
    }

    /**
     * Maps the AppBar offset to a collapse factor clamped to 0..1, dividing by the banner height
     * minus 48. With a banner height of 448, an offset of -200 gives 200/400 = 0.5, and -400 or
     * below gives 1.
     */
    private void updateTopHeaderView(int offset) {
        int height = topBanner.getLayoutParams().height;
        float factor = Math.abs(offset) * 1.0f / (height - 48);
        if (factor < 0) {
            factor = 0;
        }
        if (factor > 1) {
            factor = 1f;
        }
        // The logo switches to main_logo_l from halfway through the collapse. Only factor exactly
        // 1 uses the white shaded background; other values blend from theme_color toward white.
        if (factor >= 0.5) {
            ImageLoader.loadImage(mainLogoView, R.drawable.main_logo_l);
        } else {
            ImageLoader.loadImage(mainLogoView, R.drawable.main_logo);
        }

        if (factor == 1) {
            topHeader.setBackgroundResource(R.drawable.white_shade_bg);
            statusBarView.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            int newColor = ColorUtil.getNewColorByStartEndColor(mContext, factor, R.color.theme_color, R.color.white);
            topHeader.setBackgroundColor(newColor);
            statusBarView.setBackgroundColor(newColor);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initDestinationView() {
        // Starts from a default code. A stored position whose adCode begins with "62" replaces it
        // with its first four characters plus "00", so "621234" becomes "621200".
        String adCode = "620100";
        Position position = AppConfig.getPosition();
        if (position != null && position.getAdCode().startsWith("62")) {
            adCode = String.format("%s00", position.getAdCode().substring(0, 4));
        }

        // Returns null if destination.json cannot be read or parsed.
        List<Map<String, Object>> destinationDataList = getDestinationDataList();
        for (int i = 0; i < destinationDataList.size(); i++) {
            final Map<String, Object> model = destinationDataList.get(i);
            if (adCode.equals(model.get("code"))) {
                // The matching destination is taken out of the paged list and shown as the
                // featured image and text instead, and break stops at the first match. With no
                // match, the featured views are left as they are and every entry is paged.
                destinationDataList.remove(i);

                RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(getContext(), 4));
                GlideApp.with(NavOneFragment.this.getContext()).load(model.get("icon_b"))
                        .apply(options)
                        .into(destinationImage);

                destinationText.setText(StringUtils.convertToString(model.get("mary")));
                destinationImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((MainActivity)getActivity()).setDestination(model);
                    }
                });

                break;
            }
        }

        // 数据重复一遍后按每页4个分页
        List<Map<String, Object>> totalData = destinationDataList;
        // Appends a snapshot copy, so the list holds every entry twice in the same order; 5
        // remaining entries become 10.
        totalData.addAll(new ArrayList<>(destinationDataList));

        List<List<Map<String, Object>>> pageList = new ArrayList<List<Map<String, Object>>>();
        int pageSize = 4;
        // Rounds up: 10 entries give 10/4 = 2, plus 1 for the remainder, for 3 pages.
        int pageCount = totalData.size() / pageSize + (totalData.size() % pageSize == 0 ? 0 : 1);
        for (int i = 0; i < pageCount; i++) {
            int fromIndex = i * pageSize;
            // Clamps the last page to the list end, so 10 entries split into [0,4), [4,8) and
            // [8,10).
            int toIndex = (i + 1) * pageSize >= totalData.size() ? totalData.size() : (i + 1) * pageSize;
            // subList returns views backed by totalData, so the pages stay valid only while
            // totalData is not structurally changed.
            List<Map<String, Object>> page = totalData.subList(fromIndex, toIndex);
            pageList.add(page);
        }
        destinationBanner.setData(R.layout.destination_menu_page_item, pageList, null);
    }

    /**
     * Same asset loading as the menu readers, from destination.json; returns null on any
     * exception.
     */
    private List<Map<String, Object>> getDestinationDataList() {
        List<Map<String, Object>> destinationDataList = null;
        try {
            String json = IOUtils.toString(getResources().getAssets().open("destination.json"), "utf-8");
            destinationDataList = new Gson().fromJson(json, List.class);

        } catch (Exception e) {
        }
        return destinationDataList;
    }

    /**
     * Reads TabLayout's private "mTabStrip" field by reflection as the LinearLayout that holds the
     * tab views. It then gives each tab an equal width share and left and right margins, which
     * narrows each tab and its indicator.
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels with the system display metrics, and the int cast truncates: 12 dp
        // at density 3.0 gives 36 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip evenly among the tabs before the margins are
            // applied; the padding reset removes each tab's own inset.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands this destroyed fragment to the application's ref watcher so it can be checked for
        // leaks.
        AppApplication.getRefWatcher(getContext()).watch(this);
    }
}
