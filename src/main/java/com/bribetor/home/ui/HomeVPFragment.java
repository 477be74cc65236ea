/*
 * Hosts a five-tab section in which tab selection shows and hides child fragments inside a
 * separate container. loadData fills two parallel lists, titles and fragment instances, and
 * creates the pager adapter once. initView gives the adapter to the ViewPager, whose page titles
 * become the tab labels through setupWithViewPager. replaceFragment then sizes a placeholder view,
 * installs the tab listener and adds all five fragments to R.id.home_ll with only the first
 * visible. Each later tab change runs one transaction to show the new fragment and one to hide the
 * old one.
 */
package com.bribetor.home.ui;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.bribetor.cp4a.baselib.utils.DestDisplayUtils;
import com.bribetor.cp4a.baselib.utils.ScreenUtils;
import com.bribetor.cp4a.baselib.widget.StickyScrollView;
import com.bribetor.home.R;
import com.bribetor.home.base.HomeBaseFragment;
import com.bribetor.home.databinding.HomeFragmentVpBinding;
import com.bribetor.home.ui.viewpager.HomeVpAgritainmentFragment;
import com.bribetor.home.ui.viewpager.HomeVpChoiceFragment;
import com.bribetor.home.ui.viewpager.HomeVpGuideFragment;
import com.bribetor.home.ui.viewpager.HomeVpRouteFragment;
import com.bribetor.home.ui.viewpager.HomeVpTicketFragment;

import java.util.ArrayList;

public class HomeVPFragment extends HomeBaseFragment<HomeFragmentVpBinding> {
    private ViewPagerAdapter mAdapter;
    /**
     * Parallel to fragmentArrayList: title i labels fragment i.
     */
    private ArrayList<String> titleList;
    private ArrayList<Fragment> fragmentArrayList;

    public HomeVPFragment() {
        titleList = new ArrayList<>();
        fragmentArrayList = new ArrayList<>();
    }

    @Override
    protected void loadData() {
        // Both lists are cleared before refilling so repeated calls don't accumulate; each call
        // also creates fresh fragment instances.
        titleList.clear();
        titleList.add("玩法");
        titleList.add("打卡");
        titleList.add("看点");
        titleList.add("线路");
        titleList.add("农家乐");

        fragmentArrayList.clear();
        fragmentArrayList.add(new HomeVpGuideFragment());
        fragmentArrayList.add(new HomeVpTicketFragment());
        fragmentArrayList.add(new HomeVpChoiceFragment());
        fragmentArrayList.add(new HomeVpRouteFragment());
        fragmentArrayList.add(new HomeVpAgritainmentFragment());
        // The adapter is created on the first call only; later calls just notify it of the new
        // lists.
        if (mAdapter == null) {
            mAdapter = new ViewPagerAdapter(getFragmentManager());
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_vp;
    }

    @Override
    protected void initView() {
        binding.viewPager.setAdapter(mAdapter);
        // Creates one tab per adapter page, labeled by getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // The limit equals the fragment count, so all pages are kept.
        binding.viewPager.setOffscreenPageLimit(fragmentArrayList.size());
        binding.viewPager.setScroll(false);
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        replaceFragment();
    }

    private void replaceFragment() {
        //动态设置占位视图的高度
        ViewGroup.LayoutParams layoutParams = binding.homeEmptyView.getLayoutParams();
        // The status bar height is subtracted and added back, so the height is the screen height
        // minus 48dp. For example, 1920 px at density 3 gives 1920 − 144 = 1776 px.
        layoutParams.height = ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getStatusHeight(getContext()) - DestDisplayUtils.dip2px(getContext(), 48f) + ScreenUtils.getStatusHeight(getContext());
        binding.homeEmptyView.setLayoutParams(layoutParams);
        binding.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // Positions past the fragment list are ignored.
                if (fragmentArrayList.size() > tab.getPosition()) {
                    // The visible hint is set alongside show and hide so each fragment knows
                    // whether it is on screen.
                    fragmentArrayList.get(tab.getPosition()).setUserVisibleHint(true);
                    transaction.show(fragmentArrayList.get(tab.getPosition()));
                    transaction.commit();
                   // Looks up the sticky scroll view anywhere in the window's view hierarchy; when
                   // none is found, no scrolling happens.
                   View view =  getView().getRootView().findViewById(R.id.sticky_scroll_view);
                    if(null!=view){
                        StickyScrollView scrollView = (StickyScrollView) view;
                        scrollView.scrollChildTop();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                if (fragmentArrayList.size() > tab.getPosition()) {
                    fragmentArrayList.get(tab.getPosition()).setUserVisibleHint(false);
                    transaction.hide(fragmentArrayList.get(tab.getPosition()));
                    transaction.commit();
                }
            }


            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Initial setup: all fragments are added to the container in one transaction, and every
        // one except index 0 is hidden.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragmentArrayList.size(); i++) {
            transaction.add(R.id.home_ll, fragmentArrayList.get(i));
            if (i != 0) {
                fragmentArrayList.get(i).setUserVisibleHint(false);
                transaction.hide(fragmentArrayList.get(i));
            } else {
                fragmentArrayList.get(i).setUserVisibleHint(true);
            }

        }
        transaction.commit();
    }

    /**
     * Returns the same fragment instances held in fragmentArrayList and supplies the tab titles.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentArrayList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentArrayList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Positions beyond the title list fall back to the base implementation.
            if (position < titleList.size())
                return titleList.get(position);
            else return super.getPageTitle(position);
        }
    }

}
