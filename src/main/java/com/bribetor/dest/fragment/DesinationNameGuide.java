/*
 * Builds a list of note tabs for the current city. Tags for all cities are fetched, and the entry
 * under the city's title is picked. One FragmentPhotography is made per home tag and added as a
 * child fragment in dest_ll. TabLayout switches between them with show and hide rather than a
 * pager. tab_list and list_fragment stay parallel: tab i shows fragment i. initTab resets both
 * lists and sends the request. A good response runs initViewPager, which builds the fragments and
 * tabs and then calls replaceFragment, which sizes the placeholder, installs the tab listener and
 * adds the fragments. A city change runs the whole chain again.
 */
package com.bribetor.dest.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.model.ModelCityInfo;
import com.bribetor.cp4a.baselib.utils.CityUtils;
import com.bribetor.cp4a.baselib.utils.DestDisplayUtils;
import com.bribetor.cp4a.baselib.utils.ScreenUtils;
import com.bribetor.cp4a.baselib.utils.StringUtils;
import com.bribetor.cp4a.baselib.widget.ObserverSp;
import com.bribetor.cp4a.baselib.widget.StickyScrollView;
import com.bribetor.cp4a.baselib.widget.WrapContentViewPager;
import com.bribetor.dest.R;
import com.bribetor.dest.api.DestServer;
import com.bribetor.dest.base.DestBaseFragment;
import com.bribetor.dest.model.CityNotesTagsBean;
import com.bribetor.dest.model.CityNotesTagsItemBean;
import com.bribetor.dest.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 按城市标签分页显示的游记列表
 */

public class DesinationNameGuide extends DestBaseFragment {

    private TabLayout tabLayout;
    private WrapContentViewPager viewPager;
    /**
     * Placeholder whose height replaceFragment sets each time the tabs are rebuilt.
     */
    private View destEmptyView;
    /**
     * Tab titles in the order the server returned them; index i matches list_fragment index i.
     */
    private List<String> tab_list = new ArrayList<>();
    private List<Fragment> list_fragment = new ArrayList<>();
    /**
     * Notified in initTab only when it is non-null.
     */
    private TabAdapter adapter;
    private String strCityCode;
    private String cityName;
    private TextView gudie_name;

    @Override
    protected int setViewLayout() {
        return R.layout.dest_name_gudie;
    }

    @Override
    protected void initView() {
        tabLayout = (TabLayout) getView().findViewById(R.id.tablayout);
        viewPager = (WrapContentViewPager) getView().findViewById(R.id.viewPager);
        gudie_name = (TextView) getView().findViewById(R.id.gudie_name);
        destEmptyView = getView().findViewById(R.id.dest_empty_view);
    }

    @Override
    protected void initData() {
        // Initial city code; later codes come from the observer below.
        strCityCode = BaseApplication.getCitySP().getString("city_code");
        cityName = CityUtils.getInstance().getCityName(strCityCode);
        gudie_name.setText(cityName);
    }

    @Override
    protected void initMethod() {
        initTab();
    }

    @Override
    protected void initToolBar() {
    }

    @Override
    protected void onClickListener() {
    }

    @Override
    protected Observer getCityObserver() {
        return new ObserverSp<String>("city_code") {
            @Override
            public void update(String key, String value) {
                strCityCode = value;
                cityName = CityUtils.getInstance().getCityName(strCityCode);
                gudie_name.setText(cityName);
                initTab();
            }

            @Override
            public void updateList(String key, String value) {
            }
        };
    }

    private void initViewPager() {
        // Passes true first, then false again when there are no tags.
        setViewVisiable(true);
        // Removes the previous city's child fragments before new ones are built, so dest_ll holds
        // only the current set.
        clearFragment();
        if (tab_list.size() == 0) {
            setViewVisiable(false);
        } else {
            // Each tag gets a fragment whose "strTitle" argument is the tag text. Tags ["A","B"]
            // give two fragments with "A" and "B".
            for (int i = 0; i < tab_list.size(); i++) {
                Bundle bundle = new Bundle();
                bundle.putString("strTitle", tab_list.get(i));
                FragmentPhotography fragment = new FragmentPhotography();
                fragment.setArguments(bundle);
                list_fragment.add(fragment);
            }
            // Keeps list_fragment no longer than tab_list, so every position still pairs a tab
            // with its fragment.
            while (list_fragment.size() > tab_list.size()) {
                list_fragment.remove(list_fragment.size() - 1);
            }
        }
        // The tabs are made directly: a pager adapter would hand these same fragments to a second
        // FragmentManager, and adding them to dest_ll then throws "Can't change container ID".
        tabLayout.clearOnTabSelectedListeners();
        // With the listeners cleared, selecting the first added tab reaches no listener.
        // replaceFragment makes fragment 0 visible itself.
        tabLayout.removeAllTabs();
        for (String tab : tab_list) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
        replaceFragment();
    }

    private void initTab() {
        // Clears the tabs and fragments before the request, so a failed load leaves nothing from
        // the previous city behind.
        tab_list.clear();
        clearFragment();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        DestServer.getCityNotesTags(new Callback<CityNotesTagsBean>() {
            @Override
            public void onResponse(Call<CityNotesTagsBean> call, Response<CityNotesTagsBean> response) {
                // Tabs can't be built once the page is gone (left before the answer came).
                if (!isAdded()) {
                    return;
                }
                CityNotesTagsBean body = response.body();
                if (!response.isSuccessful() || body == null) {
                    setViewVisiable(false);
                    return;
                }
                // The city info's title is the key used to find this city's entry in the response.
                // Missing info passes false to setViewVisiable.
                ModelCityInfo.CityBean cityIdInfo = CityUtils.getInstance().getCityIdInfo(strCityCode);
                if (StringUtils.isObjectEmpty(cityIdInfo)) {
                    setViewVisiable(false);
                    return;
                }
                // The body is turned back into JSON, and the member named by the city title is
                // read as a string. That string is then parsed as CityNotesTagsItemBean. If any
                // step comes back empty, false is passed.
                String jsonObjectValue = JsonUtil.getJsonObjectValue(JsonUtil.objectToJson(body), cityIdInfo.getTitle(), String.class);
                if (StringUtils.isObjectEmpty(jsonObjectValue)) {
                    setViewVisiable(false);
                    return;
                }
                CityNotesTagsItemBean cityNotesTagsItemBean = JsonUtil.jsonToObject(jsonObjectValue, CityNotesTagsItemBean.class);
                if (StringUtils.isObjectEmpty(cityNotesTagsItemBean) || StringUtils.isObjectEmpty(cityNotesTagsItemBean.getHomeTags())) {
                    setViewVisiable(false);
                    return;
                }
                // Cleared again so the list holds only this response's home tags before the
                // fragments are built from it.
                tab_list.clear();
                tab_list.addAll(cityNotesTagsItemBean.getHomeTags());
                initViewPager();
            }

            @Override
            public void onFailure(Call<CityNotesTagsBean> call, Throwable t) {
                setViewVisiable(false);
            }
        });
    }

    private void replaceFragment() {
        ViewGroup.LayoutParams params = destEmptyView.getLayoutParams();
        // The status-bar height is subtracted and then added back, so it cancels. The result is
        // the screen height minus what dip2px returns for 48: a 1920 px screen with a 144 px
        // result gives 1776.
        int height = ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getStatusHeight(getContext()) - DestDisplayUtils.dip2px(getContext(), 48.0F) + ScreenUtils.getStatusHeight(getContext());
        params.height = height;
        destEmptyView.setLayoutParams(params);
        // Replaces the listener cleared in initViewPager. Selecting a tab shows the fragment at
        // its position and marks it visible; unselecting hides it. The size check skips positions
        // that have no fragment.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                if (list_fragment.size() > tab.getPosition()) {
                    list_fragment.get(tab.getPosition()).setUserVisibleHint(true);
                    ft.show(list_fragment.get(tab.getPosition()));
                    ft.commitAllowingStateLoss();
                    // After a switch, the sticky scroll view is found by id from the root view and
                    // asked to scrollChildTop. The call is skipped when that view is not present.
                    View rootView = getView().getRootView();
                    View scroll_view = rootView.findViewById((R.id.dest_sticky_scroll_view));
                    if (scroll_view != null) {

                        ((StickyScrollView) scroll_view).scrollChildTop();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                if (list_fragment.size() > tab.getPosition()) {
                    list_fragment.get(tab.getPosition()).setUserVisibleHint(false);
                    ft.hide(list_fragment.get(tab.getPosition()));
                    ft.commitAllowingStateLoss();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Adds every fragment to dest_ll in one transaction and hides all but index 0, which
        // matches the tab selected when the tabs were added.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < list_fragment.size(); i++) {
            ft.add(R.id.dest_ll, list_fragment.get(i));
            if (i != 0) {
                list_fragment.get(i).setUserVisibleHint(false);
                ft.hide(list_fragment.get(i));
            } else {
                list_fragment.get(i).setUserVisibleHint(true);
            }
        }
        // Committing while allowing state loss lets this run even after the host has saved its
        // state. The cost is that the change is not kept if that saved state is later restored.
        ft.commitAllowingStateLoss();
    }


    /**
     * Serves pages from the two lists. It returns an empty title and a null item when the lists
     * are empty.
     */
    public class TabAdapter extends FragmentPagerAdapter {
        public TabAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tab_list.size() == 0 ? "" : tab_list.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return list_fragment.size() == 0 ? null : list_fragment.get(position);
        }

        @Override
        public int getCount() {
            return list_fragment == null ? 0 : list_fragment.size();
        }

    }

    /**
     * 移除Fragment
     */
    public void clearFragment() {
        // getChildFragmentManager throws when the fragment is not attached to a host, so nothing
        // is removed or cleared in that case.
        if (!isAdded()) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < list_fragment.size(); i++) {
            ft.remove(list_fragment.get(i));
        }
        // Commits only when there was something to remove. The list is then emptied so the removed
        // fragments are never shown again.
        if (list_fragment.size() != 0) {
            ft.commitAllowingStateLoss();
        }
        list_fragment.clear();
    }

}
