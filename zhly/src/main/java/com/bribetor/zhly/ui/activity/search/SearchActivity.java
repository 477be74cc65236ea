/*
 * Runs a keyword search from the home screen and shows the results in five sections: scenic spots,
 * travel lines, tickets, guides and rural tourism. initView wires the input: the keyboard search
 * action and the search text view both copy the text into the shared name field and call
 * initDataView. initDataView sends one request through IndexApi.search and, on success, fills each
 * section's adapter, hides empty sections and shows the no-result view only when all five are
 * empty. Tapping an item builds a web URL from its id and opens it in BrowserActivity. initView
 * reads the bound view fields, so the views must be bound before it runs.
 */
package com.bribetor.zhly.ui.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bribetor.zhly.AppConfig;
import com.bribetor.zhly.R;
import com.bribetor.zhly.adapter.GuideRecyclerAdapter;
import com.bribetor.zhly.adapter.RuralRecyclerAdapter;
import com.bribetor.zhly.adapter.ScenicListAdapter;
import com.bribetor.zhly.adapter.TicketRecyclerAdapter;
import com.bribetor.zhly.adapter.TravelLineRecyclerAdapter;
import com.bribetor.zhly.api.IndexApi;
import com.bribetor.zhly.model.MonoResponse;
import com.bribetor.zhly.ui.activity.web.BrowserActivity;
import com.bribetor.zhly.ui.base.BaseActivity;
import com.bribetor.zhly.utils.JsonCallback;
import com.bribetor.zhly.utils.StringUtils;
import com.bribetor.zhly.utils.TDevice;
import com.bribetor.zhly.widget.SimplexToast;
import com.bribetor.zhly.widget.SpacesItemDecoration;
import com.litesuits.common.utils.InputMethodUtils;
import com.lzy.okgo.model.Response;

import java.util.List;
import java.util.Map;

/**
 * 首页搜索界面
 */
public class SearchActivity extends BaseActivity {

    /**
     * Query of the latest search; both triggers in initView overwrite it just before calling
     * initDataView, which sends it. It stays empty until the first search.
     */
    String name = "";

    @BindView(R.id.search_view)
    EditText searchEditText;
    @BindView(R.id.search_text_view)
    TextView searchTextView;

    @BindView(R.id.no_search_layout)
    View noSearchLayout;

    @BindView(R.id.scenic_layout)
    LinearLayout scenicLayout;
    /**
     * Each section keeps its adapter in a field so the result callback can refresh it and the item
     * click listener can look up the tapped row's map.
     */
    private ScenicListAdapter scenicListAdapter;
    @BindView(R.id.scenic_recyclerView)
    RecyclerView scenicRecyclerView;
    @BindView(R.id.scenic_more)
    RelativeLayout scenicMoreLayout;

    @BindView(R.id.line_layout)
    LinearLayout lineLayout;
    private TravelLineRecyclerAdapter lineRecyclerAdapter;
    @BindView(R.id.line_recyclerView)
    RecyclerView lineRecyclerView;
    @BindView(R.id.line_more)
    RelativeLayout lineMoreLayout;

    @BindView(R.id.ticket_layout)
    LinearLayout ticketLayout;
    private TicketRecyclerAdapter ticketRecyclerAdapter;
    @BindView(R.id.ticket_recyclerView)
    RecyclerView ticketRecyclerView;
    @BindView(R.id.ticket_more)
    RelativeLayout ticketMoreLayout;

    @BindView(R.id.guide_layout)
    LinearLayout guideLayout;
    private GuideRecyclerAdapter guideRecyclerAdapter;
    @BindView(R.id.guide_recyclerView)
    RecyclerView guideRecyclerView;
    @BindView(R.id.guide_more)
    RelativeLayout guideMoreLayout;

    @BindView(R.id.rural_layout)
    LinearLayout ruralLayout;
    private RuralRecyclerAdapter ruralRecyclerAdapter;
    @BindView(R.id.rural_recyclerView)
    RecyclerView ruralRecyclerView;
    @BindView(R.id.rural_more)
    RelativeLayout ruralMoreLayout;

    /**
     * Starts this screen from the given activity with no extras, so the query comes only from what
     * the user types here.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Sets up input handling and the five result lists. It must run before any search, because
     * initDataView refreshes the adapters created here.
     */
    @Override
    protected void initView() {
        //自动弹出软键盘
        InputMethodUtils.showSoftInput(searchEditText);
        //处理输入框键盘监听事件
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled. Returning true consumes it even when
                // the query is empty, while other actions return false so their default handling
                // still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    TDevice.closeKeyboard(searchEditText);
                    // The keyboard is closed and the text is then stored in name, the field that
                    // initDataView sends.
                    name = StringUtils.convertToString(searchEditText.getText());
                    // An empty query shows a prompt instead of sending a request.
                    if (TextUtils.isEmpty(name)) {
                        SimplexToast.show(getApplicationContext(), "请输入搜索内容");
                        return true;
                    }
                    initDataView();
                    return true;
                }
                return false;
            }
        });
        // The search text view runs the same steps as the keyboard action, so both paths behave
        // alike.
        searchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TDevice.closeKeyboard(searchEditText);
                name = StringUtils.convertToString(searchEditText.getText());
                if (TextUtils.isEmpty(name)) {
                    SimplexToast.show(getApplicationContext(), "请输入搜索内容");
                } else {
                    initDataView();
                }
            }
        });

        //景区
        scenicRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list's own vertical scrolling is turned off through its layout manager; the same
        // setup is repeated for each of the five lists.
        scenicRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // 12 dp of spacing is converted to pixels and truncated to int for the item decoration.
        scenicRecyclerView.addItemDecoration(new SpacesItemDecoration((int) TDevice.dp2px(12)));
        scenicListAdapter = new ScenicListAdapter();
        scenicRecyclerView.setAdapter(scenicListAdapter);
        scenicListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map map = scenicListAdapter.getItem(position);
                // The scenic URL appends the raw id value with %s, without the numeric conversion
                // used by the line, ticket and rural lists, so the text comes straight from the
                // map value's string form.
                Intent intent = BrowserActivity.newInstance(SearchActivity.this, String.format("%s%s%s", AppConfig.WebUrl.WEB_URL.getUrl(), "scenic/", map.get("id")));
                startActivity(intent);
            }
        });

        //旅游线路
        lineRecyclerView.setItemAnimator(new DefaultItemAnimator());
        lineRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        lineRecyclerView.addItemDecoration(new SpacesItemDecoration((int) TDevice.dp2px(12)));
        lineRecyclerAdapter = new TravelLineRecyclerAdapter(this);
        lineRecyclerView.setAdapter(lineRecyclerAdapter);
        lineRecyclerAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map map = lineRecyclerAdapter.getItem(position);
                // The id is passed through a double and truncated to long so that it prints as a
                // whole number. If the helper yields 12.0, longValue gives 12 and the URL ends in
                // id=12 rather than id=12.0; any fraction is dropped.
                long lineId = new Double(StringUtils.toDouble(map.get("id"))).longValue();
                Intent intent = BrowserActivity.newInstance(SearchActivity.this, String.format("%stravelline/getLineDetail?id=%s", AppConfig.WebUrl.SJSB_URL.getUrl(), lineId));
                startActivity(intent);
            }
        });

        //门票
        ticketRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ticketRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ticketRecyclerView.addItemDecoration(new SpacesItemDecoration((int) TDevice.dp2px(12)));
        ticketRecyclerAdapter = new TicketRecyclerAdapter();
        ticketRecyclerView.setAdapter(ticketRecyclerAdapter);
        ticketRecyclerAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map map = ticketRecyclerAdapter.getItem(position);
                // Tickets are opened by their org_id field rather than id, converted to a whole
                // number the same way as the line id.
                long ticketId = new Double(StringUtils.toDouble(map.get("org_id"))).longValue();
                Intent intent = BrowserActivity.newInstance(SearchActivity.this.getBaseContext(), String.format("%sticket/getTicketDetail?id=%s", AppConfig.WebUrl.WEB_URL.getUrl(), ticketId));
                startActivity(intent);
            }
        });

        //导游
        guideRecyclerView.setItemAnimator(new DefaultItemAnimator());
        guideRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        guideRecyclerView.addItemDecoration(new SpacesItemDecoration((int) TDevice.dp2px(12)));
        guideRecyclerAdapter = new GuideRecyclerAdapter(this);
        guideRecyclerView.setAdapter(guideRecyclerAdapter);
        guideRecyclerAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map map = guideRecyclerAdapter.getItem(position);
                // Guides are addressed by the userUid string, which is placed in the path after
                // guideDetail/ instead of in a query parameter.
                String userUid = StringUtils.convertToString(map.get("userUid"));
                Intent intent = BrowserActivity.newInstance(SearchActivity.this.getBaseContext(), String.format("%sguideDetail/%s", AppConfig.ServiceUrl.GUIDE.getUrl(), userUid));
                startActivity(intent);
            }
        });

        //乡村旅游
        ruralRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ruralRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        ruralRecyclerView.addItemDecoration(new SpacesItemDecoration((int) TDevice.dp2px(12)));
        ruralRecyclerAdapter = new RuralRecyclerAdapter(this);
        ruralRecyclerView.setAdapter(ruralRecyclerAdapter);
        ruralRecyclerAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map map = ruralRecyclerAdapter.getItem(position);
                long ruralId = new Double(StringUtils.toDouble(map.get("id"))).longValue();
                // This format puts a slash between the base URL and xcly, while the line URL built
                // from the same base does not.
                Intent intent = BrowserActivity.newInstance(SearchActivity.this.getBaseContext(), String.format("%s/xcly/detail?id=%s", AppConfig.WebUrl.SJSB_URL.getUrl(), ruralId));
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the current name to IndexApi.search and updates the five sections from the response;
     * only the success callback is handled here.
     */
    private void initDataView() {
        IndexApi.search(name, this, new JsonCallback<MonoResponse<Map<String, Object>>>() {
            @Override
            public void onSuccess(Response<MonoResponse<Map<String, Object>>> response) {
                Map<String, Object> data = response.body().getData();
                // Scenic results are nested one level deeper: a map whose list key holds the rows.
                // The other four lists sit directly under their own keys.
                Map<String, Object> scenicMap = (Map<String, Object>) data.get("scenicList");
                List<Map<String, Object>> scenicList = (List<Map<String, Object>>) scenicMap.get("list");
                // A section with rows is refreshed and shown. An empty section is only hidden, so
                // its adapter keeps the rows of an earlier search, but they are not visible.
                if (scenicList.size() > 0) {
                    scenicListAdapter.refresh(scenicList);
                    scenicLayout.setVisibility(View.VISIBLE);
                } else {
                    scenicLayout.setVisibility(View.GONE);
                }
                List<Map<String, Object>> lineList = (List<Map<String, Object>>) data.get("lineList");
                if (lineList.size() > 0) {
                    lineRecyclerAdapter.refresh(lineList);
                    lineLayout.setVisibility(View.VISIBLE);
                } else {
                    lineLayout.setVisibility(View.GONE);
                }
                List<Map<String, Object>> ticketList = (List<Map<String, Object>>) data.get("ticketList");
                if (ticketList.size() > 0) {
                    ticketRecyclerAdapter.refresh(ticketList);
                    ticketLayout.setVisibility(View.VISIBLE);
                } else {
                    ticketLayout.setVisibility(View.GONE);
                }
                List<Map<String, Object>> guideList = (List<Map<String, Object>>) data.get("guideList");
                if (guideList.size() > 0) {
                    guideRecyclerAdapter.refresh(guideList);
                    guideLayout.setVisibility(View.VISIBLE);
                } else {
                    guideLayout.setVisibility(View.GONE);
                }
                // Rural results arrive under the xclyList key and feed the rural adapter.
                List<Map<String, Object>> xclyList = (List<Map<String, Object>>) data.get("xclyList");
                if (xclyList.size() > 0) {
                    ruralRecyclerAdapter.refresh(xclyList);
                    ruralLayout.setVisibility(View.VISIBLE);
                } else {
                    ruralLayout.setVisibility(View.GONE);
                }
                // The no-result view shows only when all five lists are empty. For example, 2
                // scenic rows and 0 everywhere else leave just the scenic section visible and hide
                // this view.
                if (scenicList.size() == 0 && lineList.size() == 0 && ticketList.size() == 0 && guideList.size() == 0 && xclyList.size() == 0) {
                    noSearchLayout.setVisibility(View.VISIBLE);
                } else {
                    noSearchLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Nothing is loaded up front; results are fetched only when the user submits a query.
     */
    @Override
    protected void initData() {
    }

    /**
     * Clicks are handled by the listeners set in initView, so this override has no work.
     */
    @Override
    public void onClick(View v) {
    }
}
