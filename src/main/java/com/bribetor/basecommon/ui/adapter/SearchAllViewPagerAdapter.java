/*
 * Supplies the pages of a tabbed pager. Fragments come from the list given to the constructor, and
 * page titles come from a fixed list of five category names matched by position.
 */
package com.bribetor.basecommon.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchAllViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> titleList;
    private Context context;
    private List<Fragment> fragmentList;

    /**
     * This constructor leaves the fragment list unset and the titles empty; only the other
     * constructor fills both.
     */
    public SearchAllViewPagerAdapter(FragmentManager fm) {
        super(fm);
        titleList = new ArrayList<>();
    }

    public SearchAllViewPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList) {
        super(fm);
        titleList = new ArrayList<>();

        // Title order has to follow the fragment order, because getPageTitle reads titleList at
        // the same position as getItem.
        titleList.add("综合");
        titleList.add("景区");
        titleList.add("攻略");
        titleList.add("游记");
        titleList.add("农家乐");

        this.context = context;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 to 4 have a title, so a fragment list longer than five has pages
        // without one.
        return titleList.get(position);
    }
}
