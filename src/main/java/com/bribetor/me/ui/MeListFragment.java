/*
 * Builds a fixed menu of eight rows and opens a web page for the tapped row. initListData fills
 * meListItemBeanList, the same list instance handed to MeListAdapter in initData, so list changes
 * reach the screen only through notifyDataSetChanged. A tap goes through the adapter's listener
 * back into this fragment, which uses the row's type to decide whether to open the page at once or
 * to require a stored login token first. Because initData clears the shared list, rows appear only
 * when initListData runs after it or refreshes an adapter that already exists.
 */
package com.bribetor.me.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.cp4a.baselib.utils.SPUtils;
import com.bribetor.me.R;
import com.bribetor.me.base.BaseMeFragment;
import com.bribetor.me.bean.MeListItemBean;
import com.bribetor.me.ui.adapter.MeListAdapter;
import com.bribetor.me.ui.type.MeListType;

import java.util.ArrayList;
import java.util.List;

public class MeListFragment extends BaseMeFragment {

    private RecyclerView recyclerView;
    private MeListAdapter adapter;

    /**
     * Owned by this fragment and shared by reference with the adapter, which reads it directly for
     * its count and for binding.
     */
    private List<MeListItemBean> meListItemBeanList = new ArrayList<>();

    @Override
    protected void initToolBar() {

    }


    @Override
    protected int setViewLayout() {
        return R.layout.fragment_me_list;
    }

    @Override
    protected void initView(View view) {

        // Only looks the view up; the layout manager and adapter are attached in initData.
        recyclerView = view.findViewById(R.id.me_list_recycler_view);
    }

    @Override
    protected void initData() {


        // Empties the shared list before the adapter is built on it, so any rows added earlier are
        // dropped until initListData runs again.
        meListItemBeanList.clear();

        // The anonymous layout manager reports that it cannot scroll vertically, so the
        // RecyclerView does not scroll its rows on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(getSelfActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        adapter = new MeListAdapter(getSelfActivity(), meListItemBeanList);
        recyclerView.setAdapter(adapter);

        // Privacy and terms rows open their page without any check. Every other row needs a stored
        // access_token, and when that token is null or empty the login activity opens instead.
        // Example: tapping the complaint row with no token saved starts MeActivityLogin; with a
        // token saved it browses that row's URL.
        adapter.setOnItemClickListener((position, meListItemBean) -> {

            // privacy policy and terms of use are shown without login
            if (meListItemBean.getType() == MeListType.LIST_TYPE_PRIVACY || meListItemBean.getType() == MeListType.LIST_TYPE_USE) {
                BaseWebActivity.browser(getSelfActivity(),meListItemBean.getStrUrl());
            } else {

                String access_token = SPUtils.getString("access_token");
                if (TextUtils.isEmpty(access_token)) {

                    startActivity(new Intent(getSelfActivity(), MeActivityLogin.class));
                } else {

                    String url = meListItemBean.getStrUrl();
                    BaseWebActivity.browser(getSelfActivity(),url);


                }
            }
        });

    }

    @Override
    protected void initMethod() {

        initListData();

    }

    /**
     * Rebuilds the eight rows in display order, so an adapter position equals the index here.
     * Click handling keys off the type rather than the position, so rows can be reordered without
     * touching the listener.
     */
    private void initListData() {

        meListItemBeanList.clear();

        MeListItemBean meListItemBean1 = new MeListItemBean();
        meListItemBean1.setStrName("我的投诉");
        meListItemBean1.setIcon(R.drawable.me_list_complaint);
        meListItemBean1.setStrUrl("http://portal.example/#/complaint-list");
        meListItemBean1.setType(MeListType.LIST_TYPE_COMPLAINT);
        meListItemBeanList.add(meListItemBean1);


        MeListItemBean meListItemBean2 = new MeListItemBean();
        meListItemBean2.setStrName("我的点评");
        meListItemBean2.setIcon(R.drawable.me_list_comment);
        meListItemBean2.setStrUrl("http://portal.example/#/comment-list");
        meListItemBean2.setType(MeListType.LIST_TYPE_COMMENT);
        meListItemBeanList.add(meListItemBean2);


        MeListItemBean meListItemBean3 = new MeListItemBean();
        meListItemBean3.setStrName("浏览记录");
        meListItemBean3.setIcon(R.drawable.me_list_browse);
        meListItemBean3.setStrUrl("http://portal.example/#/history");
        meListItemBean3.setType(MeListType.LIST_TYPE_BROWSE);
        meListItemBeanList.add(meListItemBean3);


        MeListItemBean meListItemBean4 = new MeListItemBean();
        meListItemBean4.setStrName("我的消息");
        meListItemBean4.setIcon(R.drawable.me_list_news);
        meListItemBean4.setStrUrl("http://portal.example/#/my-news");
        meListItemBean4.setType(MeListType.LIST_TYPE_NEWS);
        meListItemBeanList.add(meListItemBean4);


        MeListItemBean meListItemBean5 = new MeListItemBean();
        meListItemBean5.setStrName("我的收藏");
        meListItemBean5.setIcon(R.drawable.me_list_collection);
        meListItemBean5.setStrUrl("http://portal.example/#/my-collection");
        meListItemBean5.setType(MeListType.LIST_TYPE_COLLECTION);
        meListItemBeanList.add(meListItemBean5);


        MeListItemBean meListItemBean6 = new MeListItemBean();
        meListItemBean6.setStrName("系统设置");
        meListItemBean6.setIcon(R.drawable.me_list_setting);
        meListItemBean6.setType(MeListType.LIST_TYPE_SETTING);
        meListItemBean6.setStrUrl("http://portal.example/#/set");
        meListItemBeanList.add(meListItemBean6);



        MeListItemBean meListItemBean7 = new MeListItemBean();
        meListItemBean7.setStrName("用户隐私政策");
        meListItemBean7.setIcon(R.drawable.me_list_privacy);
        meListItemBean7.setType(MeListType.LIST_TYPE_PRIVACY);
        meListItemBean7.setStrUrl("https://portal.example/#/privacy");
        meListItemBeanList.add(meListItemBean7);


        MeListItemBean meListItemBean8 = new MeListItemBean();
        meListItemBean8.setStrName("用户使用条款");
        meListItemBean8.setIcon(R.drawable.me_list_use);
        meListItemBean8.setType(MeListType.LIST_TYPE_USE);
        meListItemBean8.setStrUrl("https://portal.example/#/privacy-new");
        meListItemBeanList.add(meListItemBean8);


        // The adapter is null before initData has created it; in that case the rows show once the
        // adapter is built on this same list.
        if (adapter != null) {

            adapter.notifyDataSetChanged();
        }

    }
}
