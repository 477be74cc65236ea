/*
 * Tabbed results view for one search text. initView finds the tab layout and view pager in the
 * root view. initData builds five pages: a SearchAllComplexFragment first, then
 * SearchAllPageFragment for indices 0 to 3 with the flag false, all given the "search" argument.
 * It links the tabs to the pager and sets a SearchAllViewPagerAdapter that uses the child fragment
 * manager. setIndexCurrent switches to a page once the list is filled.
 */
package com.bribetor.basecommon.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.bribetor.basecommon.R;
import com.bribetor.basecommon.base.BaseCommonFragment;
import com.bribetor.basecommon.ui.adapter.SearchAllViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchAllFragment extends BaseCommonFragment {

    private List<Fragment> fragmentList = new ArrayList<>();
    private TabLayout searchTabLayout;
    private ViewPager searchViewPager;
    private String searchStr = "";

    public static SearchAllFragment getInstance(String searchKey){
        Bundle bundle = new Bundle();
        bundle.putString("search",searchKey);
        SearchAllFragment fragment = new SearchAllFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setViewLayout() {
        return R.layout.fragment_search_all_view;
    }

    @Override
    protected void initView() {
        searchTabLayout = (TabLayout) getView().findViewById(R.id.search_all_tab_layout);
        searchViewPager = (ViewPager) getView().findViewById(R.id.search_all_view_pager);
    }

    @Override
    protected void initData() {
        if (getArguments() != null)
            searchStr = getArguments().getString("search");

        fragmentList.clear();
        fragmentList.add(SearchAllComplexFragment.getInstance(searchStr));
        // Pager position equals i + 1, because position 0 holds the combined page; for example
        // index 2 shows at position 3.
        for (int i = 0; i < 4; i++) {
            fragmentList.add(SearchAllPageFragment.getInstance(i ,searchStr,false));
        }

        searchTabLayout.setupWithViewPager(searchViewPager);
        // A limit equal to the page count, 5, keeps every page alive on both sides of the current
        // one, so switching tabs never rebuilds a page.
        searchViewPager.setOffscreenPageLimit(fragmentList.size());
        searchViewPager.setAdapter(new SearchAllViewPagerAdapter(getChildFragmentManager(),getContext(),fragmentList));
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void onClickListener() {

    }

    @Override
    protected void initMethod() {

    }

    /**
     * Only sets the field. initData later replaces it with the "search" argument whenever
     * arguments exist, as getInstance always provides them.
     */
    public void setSearch(String str){
        this.searchStr = str;
    }

    public void setIndexCurrent(int index){
        // Before initData the list is empty, so the guard makes the call do nothing; after it,
        // only indices below 5 reach the pager.
        if (fragmentList.size() > index)
            searchViewPager.setCurrentItem(index);
    }
}
