package com.bribetor.basecommon.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of search result tabs with five fixed titles.
 */
public class SearchAllViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> stringList;
    private Context context;
    private List<Fragment> fragmentList;

    /**
     * This form supplies no pages and no titles, and fragmentList stays null.
     */
    public SearchAllViewPagerAdapter(FragmentManager fm) {
        super(fm);
        stringList = new ArrayList<>();
    }

    /**
     * Titles are matched to pages by position. fragmentList must follow this order and hold at
     * most five entries.
     */
    public SearchAllViewPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList) {
        super(fm);
        stringList = new ArrayList<>();

        stringList.add("综合");
        stringList.add("景区");
        stringList.add("攻略");
        stringList.add("游记");
        stringList.add("农家乐");

        this.context = context;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return stringList.get(position);
    }
}
