/*
 * Shows the signed-in user's personal page: avatar, nickname, a grid of order shortcuts, a
 * settings button, and rows that each open an in-app browser page filtered by the user's mobile
 * number. initWidget wires the grid adapter and click listeners once. initData then fills the
 * avatar, the name and the menu list from AppConfig.getUser(). initData reruns whenever the page
 * becomes shown, through setUserVisibleHint, onResume or onHiddenChanged, but only while logged
 * in; otherwise the host MainActivity is told to select its first page.
 */
package com.bribetor.zhly.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bribetor.zhly.AppConfig;
import com.bribetor.zhly.R;
import com.bribetor.zhly.adapter.MenuGridViewAdapter;
import com.bribetor.zhly.model.User;
import com.bribetor.zhly.ui.activity.user.SettingActivity;
import com.bribetor.zhly.ui.activity.web.BrowserActivity;
import com.bribetor.zhly.ui.base.BaseFragment;
import com.bribetor.zhly.ui.main.activity.MainActivity;
import com.bribetor.zhly.utils.ImageLoader;
import com.bribetor.zhly.utils.StringUtils;
import com.bribetor.zhly.utils.TDevice;
import com.bribetor.zhly.widget.GridViewForScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的
 */

public class NavThreeFragment extends BaseFragment {


    /**
     * The annotated view fields are filled by NavThreeFragment_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.fake_status_bar)
    View statusBarView;

    @BindView(R.id.top_menu_grid_view)
    GridViewForScrollView topMenuGridView;  // 第一个操作菜单


    @BindView(R.id.head_image)
    CircleImageView headImageView;

    @BindView(R.id.nick_name)
    TextView nickName;

    @BindView(R.id.scenic_comment_layout)
    RelativeLayout scenicCommentLayout;  // 景区点评

    @BindView(R.id.guide_comment_layout)
    RelativeLayout guideCommentLayout;  // 导游点评

    @BindView(R.id.complaint_layout)
    RelativeLayout complaintLayout;    // 投诉处理

    @BindView(R.id.setting)
    ImageView setting;


    MenuGridViewAdapter topMenuViewAdapter;  // 第一个操作菜单，适配器
    /**
     * initData clears and refills this same instance rather than replacing it, and the grid click
     * listener indexes it by position. Each entry holds the keys title, icon, url and intent.
     */
    List<Map<String, Object>> topMenuData = new ArrayList<>();


    public static NavThreeFragment newInstance(Context context) {
        return new NavThreeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_three;
    }


    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        // Sizes the placeholder view to the device status bar height so the content below it
        // starts beneath the bar. The view must already carry layout params from inflation.
        statusBarView.getLayoutParams().height = TDevice.getStatusBarHeight(getContext());

        // 第一个操作菜单
        topMenuViewAdapter = new MenuGridViewAdapter(getActivity(), topMenuData, R.layout.menu_item_bigicon);
        // The adapter is created here and initData calls notifyDataSetChanged on it, so initWidget
        // must run before initData.
        topMenuGridView.setAdapter(topMenuViewAdapter);
        topMenuGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each entry carries a ready-built Intent under the "intent" key, made in
                // getTopMenuDataList, so a click only launches it. position indexes topMenuData
                // directly.
                Intent intent = (Intent) topMenuData.get(position).get("intent");
                startActivity(intent);
            }
        });

        // 投诉处理
        complaintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mobile number is read at click time, not taken from initData, so each row
                // uses whichever user is current when tapped.
                Intent intent = BrowserActivity.newInstance(getActivity(), String.format("http://nav.portal.example/consult/consultList?phoneNumber=%s", AppConfig.getUser().getMobile()));
                startActivity(intent);
            }
        });

        // 导游点评
        guideCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = BrowserActivity.newInstance(getActivity(), String.format("http://nav.portal.example/GuideReserve/eval/list?phoneNumber=%s", AppConfig.getUser().getMobile()));
                startActivity(intent);
            }
        });

        // 景区点评
        scenicCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = BrowserActivity.newInstance(getActivity(), String.format("http://nav.portal.example/usercenter/commentList?phoneNumber=%s", AppConfig.getUser().getMobile()));
                startActivity(intent);
            }
        });

        // 设置
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingActivity.show(getActivity());
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();

        // With no user, phone stays empty and the avatar and nickname keep whatever they showed
        // before. The menu is still rebuilt.
        User user = AppConfig.getUser();
        String phone = "";
        if (user != null) {
            phone = user.getMobile();

            ImageLoader.loadImage(headImageView, user.getHeadImage(), R.drawable.user_default_image);
            nickName.setText(user.getNickName());
        }

        // 第一个操作菜单
        topMenuData.clear();
        // Clearing first keeps repeated calls, which happen on every reshow, from appending
        // duplicates: three shows still leave three entries, not nine.
        topMenuData.addAll(getTopMenuDataList(phone));
        topMenuViewAdapter.notifyDataSetChanged();
    }


    /**
     * Handles paging visibility. It reacts only when the page becomes visible while already
     * resumed, because before resume onResume makes the same check.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            if (AppConfig.isLogin()) {
                initData();
            } else {
                ((MainActivity) getActivity()).select(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a page that was already the visible one when the fragment resumed, such as on
        // return from settings, so the user data is reloaded.
        if (getUserVisibleHint()) {
            if (AppConfig.isLogin()) {
                initData();
            } else {
                ((MainActivity) getActivity()).select(0);
            }
        }
    }

    /**
     * Path for a fragment shown or hidden by a transaction rather than by paging. Only the reshow,
     * with hidden false, triggers the refresh or the redirect.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            if (AppConfig.isLogin()) {
                initData();
            } else {
                ((MainActivity) getActivity()).select(0);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 第一个操作菜单
     */
    private List<Map<String, Object>> getTopMenuDataList(String phone) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        // Reassigned before each entry so every list slot gets its own map.
        Map<String, Object> item = null;

        item = new HashMap<String, Object>();
        item.put("title", "导游预约");
        item.put("icon", "http://nav.portal.example/res/img/user_wddy.png");
        item.put("url", String.format("http://nav.portal.example/GuideReserve/order/orderList/0?phoneNumber=%s", phone));
        // convertToString reads back the url stored just above, so url must be put before intent.
        item.put("intent", BrowserActivity.newInstance(getActivity(), StringUtils.convertToString(item.get("url"))));
        list.add(item);

        item = new HashMap<String, Object>();
        item.put("title", "电子门票");
        item.put("icon", "http://nav.portal.example/res/img/user_wdmp.png");
        item.put("url", String.format("http://www.tickets.example/h5/orderList?from=partner&userNick=guest&headImg=fgdsjfdsjfhjsdkhkhfjkshdkfsd&phone=%s", phone));
        item.put("intent", BrowserActivity.newInstance(getActivity(), StringUtils.convertToString(item.get("url"))));
        list.add(item);

        item = new HashMap<String, Object>();
        item.put("title", "线路预订");
        item.put("icon", "http://nav.portal.example/res/img/user_xlyd.png");
        item.put("url", String.format("http://nav.portal.example/line/lineOrderList/pay_no?phoneNumber=%s", phone));
        item.put("intent", BrowserActivity.newInstance(getActivity(), StringUtils.convertToString(item.get("url"))));
        list.add(item);

        return list;
    }

    /**
     * Public refresh hook for callers. Unlike the lifecycle paths, it reloads without checking the
     * login state first.
     */
    public void resetView() {
        initData();
    }
}
