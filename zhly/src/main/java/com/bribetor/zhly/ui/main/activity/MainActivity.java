/*
 * Hosts the app's three main screens in a view pager driven by a bottom navigation bar. initView
 * builds the fragment list before the adapter that reads it, and each tab change goes through the
 * navigation listener, which maps menu items to pager pages 0 to 2. The third page needs a login:
 * without one, a login screen opens for a result, and a successful return resets that page and
 * selects it. Other screens jump to tabs through select and setDestination, which also drive the
 * bar rather than the pager.
 */
package com.bribetor.zhly.ui.main.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.bribetor.zhly.AppApplication;
import com.bribetor.zhly.AppConfig;
import com.bribetor.zhly.R;
import com.bribetor.zhly.ui.activity.user.LoginActivity;
import com.bribetor.zhly.ui.base.BaseActivity;
import com.bribetor.zhly.ui.main.fragment.NavOneFragment;
import com.bribetor.zhly.ui.main.fragment.NavThreeFragment;
import com.bribetor.zhly.ui.main.fragment.NavTwoFragment;
import com.bribetor.zhly.utils.BottomNavigationViewHelper;
import com.bribetor.zhly.widget.FragmentPagerAdapter;
import com.bribetor.zhly.widget.NoScrollViewPager;
import com.jaeger.library.StatusBarUtil;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述 - 首页
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.main_view_pager)
    NoScrollViewPager mViewPager;

    @BindView(R.id.navigation)
    BottomNavigationView navigation;

    private List<String> tagList;
    private MyFragmentPagerAdapter mAdapter;
    /**
     * Null until the adapter first sets a primary page; that first call is what triggers the
     * initial commitUpdate.
     */
    private Fragment mCurFragment;
    /**
     * Uptime of the last back press that showed the exit tip; starts at 0.
     */
    private long mBackPressedTime;
    private ArrayList<Fragment> fragmentsList;

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Returning true lets the bar highlight the tapped item; returning false keeps the old
            // item selected, which is what happens for the third tab while logged out.
            switch (item.getItemId()) {
                case R.id.navigation_one:
                    mViewPager.setCurrentItem(0);
                    return true;
                case R.id.navigation_two:
                    mViewPager.setCurrentItem(1);
                    return true;
                case R.id.navigation_three:
                    if (AppConfig.isLogin()) {
                        mViewPager.setCurrentItem(2);
                        return true;
                    } else {
                        // request code 1 is checked in onActivityResult
                        LoginActivity.show(MainActivity.this, LoginActivity.LOGIN_REQUEST_CODE);
                    }
                    break;
            }
            return false;
        }
    };

    /**
     * When double-click exit is on (the default if unset), only a second press within 3 seconds of
     * the last tip exits; otherwise any press exits at once, unregistering the download listener
     * first.
     */
    @Override
    public void onBackPressed() {
        if (AppApplication.get(AppConfig.KEY_DOUBLE_CLICK_EXIT, true)) {
            long curTime = SystemClock.uptimeMillis();
            // For example, a press at 10000 ms stores that time; a press at 12500 ms (diff 2500)
            // exits, but one at 14000 ms (diff 4000) stores the new time and shows the tip again.
            if (curTime - mBackPressedTime < 3000) {
                Beta.unregisterDownloadListener();
                finish();
                System.exit(0);
            } else {
                mBackPressedTime = curTime;
                Toast.makeText(this, R.string.tip_double_click_exit, Toast.LENGTH_LONG).show();
            }
        } else {
            Beta.unregisterDownloadListener();
            finish();
            System.exit(0);
        }
    }


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tagList = new ArrayList<>();

        BottomNavigationViewHelper.disableShiftMode(navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Must run before the adapter is created, since getItem and getCount read fragmentsList.
        initFragment();

        // A limit of 3 is more than the two neighbours any of the three pages can have, so no page
        // is torn down when switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager()));

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // commitUpdate is held back while the pager moves and only run once scrolling
                // settles to idle.
                if (state == ViewPager.SCROLL_STATE_IDLE)
                    mAdapter.commitUpdate();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any new intent delivered to this activity sends the user back to the first tab.
        navigation.setSelectedItemId(navigation.getMenu().getItem(0).getItemId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == LoginActivity.LOGIN_REQUEST_CODE) {
            // getItem returns the stored instance rather than a new one, so resetView acts on the
            // page the pager shows.
            Fragment fragment = mAdapter.getItem(2);
            if (fragment instanceof NavThreeFragment) {
                ((NavThreeFragment) fragment).resetView();
                navigation.setSelectedItemId(navigation.getMenu().getItem(2).getItemId());
            }
        }
    }

    /**
     * Passes the data to the second page and then selects its tab; nothing happens if that page is
     * not a NavTwoFragment.
     */
    public void setDestination(Map<String, Object> data) {
        Fragment fragment = mAdapter.getItem(1);
        if (fragment instanceof NavTwoFragment) {
            ((NavTwoFragment) fragment).setDestination(data);
            navigation.setSelectedItemId(navigation.getMenu().getItem(1).getItemId());
        }
    }

    /**
     * page must be a valid menu index (0 to 2 here), and selecting through the bar runs the
     * listener, so the login rule for the third tab still applies.
     */
    public void select(int page) {
        navigation.setSelectedItemId(navigation.getMenu().getItem(page).getItemId());
    }

    private void initFragment() {
        fragmentsList = new ArrayList<>();
        fragmentsList.add(NavOneFragment.newInstance(this));
        fragmentsList.add(NavTwoFragment.newInstance(this));
        fragmentsList.add(NavThreeFragment.newInstance(this));
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Serves the fixed fragments from fragmentsList in tab order.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Records the tag the fragment manager uses for this page, built from the pager's view
            // id and the item id.
            tagList.add(makeFragmentName(container.getId(), getItemId(position)));
            return super.instantiateItem(container, position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentsList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentsList.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            if (mCurFragment == null) {
                commitUpdate();
            }
            mCurFragment = (Fragment) object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every page as changed, so each data-set change makes the pager
            // drop and re-add all of them.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
