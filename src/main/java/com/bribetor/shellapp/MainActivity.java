/*
 * Hosts the five-tab main screen: a pager of fragments driven by a bottom navigation bar, plus a
 * button and a middle tab that launch a WeChat mini program instead of showing a page. initView
 * wires the navigation listener, builds the fragment list through ARouter, and attaches
 * MyFragmentPagerAdapter, which reads mFragmentList and adds to mTagList. Page changes save the
 * tab index under "app_main_tab" and call the page fragment's onResume. City changes from
 * HomeNextStationObservable and from a preference observer both switch to the destination tab and
 * rename it after the city, and Back unwinds video players and the strategy web view before a
 * double-press exit.
 */
package com.bribetor.shellapp;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribetor.cp4a.baselib.core.BaseActivity;
import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.utils.CityUtils;
import com.bribetor.cp4a.baselib.utils.StringUtils;
import com.bribetor.cp4a.baselib.utils.VideoPlayerUtils;
import com.bribetor.cp4a.baselib.widget.IsScrollViewPager;
import com.bribetor.cp4a.baselib.widget.ObserverSp;
import com.bribetor.home.ui.HomeVisionFragment;
import com.bribetor.home.utils.HomeNextStationObservable;
import com.bribetor.shellapp.adapter.FragmentPagerAdapter;
import com.bribetor.strategy.StrategyFragment;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements Observer {

    private IsScrollViewPager mViewPager;
    private BottomNavigationView mNavigation;
    private MyFragmentPagerAdapter mAdapter;
    /**
     * Null until the first setPrimaryItem, so only that first call runs commitUpdate.
     */
    private Fragment mCurFragment;
    /**
     * List index equals pager position and navigation order: 0 home, 1 dest, 2 empty answer slot,
     * 3 strategy, 4 me.
     */
    private ArrayList<Fragment> mFragmentList;
    /**
     * Receives each name built in instantiateItem, one entry per instantiate call.
     */
    private ArrayList<String> mTagList;

    private Fragment mHome,mDest,mStrategy,mMe;
    //是否后退按钮已被按下
    private boolean mBackKeyPressed = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Calls the current page fragment's onResume on every focus change, gained or lost;
        // mAdapter is set in onCreate, which runs before any focus change.
        mAdapter.getItem(mViewPager.getCurrentItem()).onResume();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
    }

    private void initFragment(){
        mFragmentList = new ArrayList<>();
        // A null result from navigation() is replaced by EmptyFragment below, so each of the five
        // slots holds a fragment.
        mHome = (Fragment) ARouter.getInstance()
                .build("/home/main")
                .navigation();
        mDest = (Fragment) ARouter.getInstance()
                .build("/dest/main")
                .navigation();
        mStrategy = (Fragment) ARouter.getInstance()
                .build("/strategy/main")
                .navigation();
        mMe = (Fragment) ARouter.getInstance()
                .build("/me/main")
                .navigation();
        mFragmentList.add(mHome==null?new EmptyFragment():mHome);
        mFragmentList.add(mDest==null?new EmptyFragment():mDest);
        // Slot 2 always holds an EmptyFragment because the answer tab launches the mini program
        // instead of selecting this page.
        mFragmentList.add(new EmptyFragment());
        mFragmentList.add(mStrategy==null?new EmptyFragment():mStrategy);
        mFragmentList.add(mMe==null?new EmptyFragment():mMe);
    }

    private void initView() {
        mNavigation = findViewById(R.id.navigation);
        mViewPager = findViewById(R.id.main_view_pager);
        mTagList = new ArrayList<>();
        initNavigation();
        mNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        initFragment();
        // initFragment must run first because this limit reads mFragmentList's size; a limit of 5
        // keeps every other page loaded, so tab switches do not destroy fragments.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setScroll(false);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Saved as a string, for example position 3 becomes "3".
                BaseApplication.getCitySP().putObject("app_main_tab", position + "");
                super.onPageSelected(position);
                mAdapter.getItem(position).onResume();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // commitUpdate runs only once scrolling has settled.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mAdapter.commitUpdate();
                }
            }
        });
        ((ImageView) findViewById(R.id.answer_iv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same mini-program launch as the middle tab, sent with an empty path.
                IWXAPI api = WXAPIFactory.createWXAPI(MainActivity.this,"YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
                req.path = "";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
        });
    }

    @SuppressLint("RestrictedApi")
    private void initNavigation() {
        // Assumes the navigation view's first child is its menu view; the cast throws
        // ClassCastException otherwise.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView)mNavigation.getChildAt(0);

        try {
            // Reflection on the private mShiftingMode field turns off the menu's shifting mode; if
            // the field is absent the exception is swallowed and the per-item loop below never
            // runs.
            Field field = menuView.getClass().getDeclaredField("mShiftingMode");
            field.setAccessible(true);
            field.setBoolean(menuView, false);
            field.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
                itemView.setShiftingMode(false);
                itemView.setChecked(itemView.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {

        } catch (IllegalAccessException e) {

        }
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new
            BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    // Tab ids map to pager positions 0, 1, 3 and 4; returning true lets the
                    // navigation bar mark the item as selected.
                    switch (item.getItemId()) {
                        case R.id.tab_home:
                            mViewPager.setCurrentItem(0);
                            return true;
                        case R.id.tab_dest:
                            mViewPager.setCurrentItem(1);
                            return true;
                        case R.id.tab_answer:
                            //微信小程序点击
                            IWXAPI api = WXAPIFactory.createWXAPI(MainActivity.this,"YOUR_WX_APP_ID");
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
                            req.path = "";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                            api.sendReq(req);
                            // Returning false keeps the answer tab from being shown as selected,
                            // and the pager stays on its current page.
                            return false;
                        case R.id.tab_raiders:
                            mViewPager.setCurrentItem(3);
                            return true;
                        case R.id.tab_me:
                            mViewPager.setCurrentItem(4);
                            return true;
                    }
                    return false;
                }
            };

    @Override
    public void onBackPressed() {
        // Back is offered in turn to the video player utility, the home vision player, then the
        // strategy web view's history; the first that consumes it ends the method.
        if (VideoPlayerUtils.getInstance().backPress()){
            return;
        }
        if (HomeVisionFragment.jzVideoPlayerStandard != null && JZVideoPlayerStandard.backPress()){
            return;
        }
        if (StrategyFragment.webView != null && StrategyFragment.webView.canGoBack()){
            StrategyFragment.webView.goBack();
            return;
        }
        // The first press only shows a toast and sets the flag; a second press within 2000 ms
        // finishes, so presses at 0 ms and 1500 ms exit while 0 ms and 2500 ms just toast twice.
        if (!mBackKeyPressed) {
            toast("再按一次退出程序");
            mBackKeyPressed = true;
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    mBackKeyPressed = false;
                }
            }, 2000);
        } else {
            finish();
        }
    }

    /**
     * Serves fragments straight from mFragmentList, so pager positions and list indices always
     * match.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The tag name is built from this item id before the superclass instantiates the
            // fragment.
            final long itemId = getItemId(position);

            //设置Tag,这里的container.getId() 就是ViewPager的id
            String name = makeFragmentName(container.getId(), (int) itemId);
            mTagList.add(name);
            return super.instantiateItem(container, position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Only the first primary item triggers commitUpdate, since mCurFragment is non-null
            // from then on.
            if (mCurFragment == null) {
                commitUpdate();
            }
            mCurFragment = (Fragment) object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager treat every item as removed on notifyDataSetChanged,
            // so pages are rebuilt each time.
            return POSITION_NONE;
        }
    }

    @Override
    protected Observer getCityObserver() {
        // Watches both keys, but only updateList acts on changes.
        List<String> keyList = new ArrayList<>();
        keyList.add("city_code");
        keyList.add("app_main_tab");
        return new ObserverSp<String>(keyList) {
            @Override
            public void update(String key, String value) {
            }

            @Override
            public void updateList(String key, String value) {
                // Short tab values such as "3" from onPageSelected are ignored; a value of six or
                // more characters, or any "city_code" value, selects the dest tab and retitles it.
                if (key.equals("app_main_tab") && value.length() < 6){
                    return;
                }
                if (mNavigation.getSelectedItemId() != R.id.tab_dest){
                    mNavigation.setSelectedItemId(R.id.tab_dest);
                }
                // Menu item 1 is the dest tab, matching pager position 1.
                mNavigation.getMenu().getItem(1).setTitle(CityUtils.getInstance().getCityName(value));
            }
        };
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only non-empty String arguments are handled, and they are passed to
        // CityUtils.getCityName for the tab title.
        if (!StringUtils.isObjectEmpty(arg) && arg instanceof String){
            if (mNavigation.getSelectedItemId() != R.id.tab_dest){
                mNavigation.setSelectedItemId(R.id.tab_dest);
            }
            mNavigation.getMenu().getItem(1).setTitle(CityUtils.getInstance().getCityName(String.valueOf(arg)));
        }
    }

    /**
     * Adds this activity as an observer of HomeNextStationObservable on every resume;
     * java.util.Observable skips an observer already registered, so repeated resumes register it
     * once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //观察者
        HomeNextStationObservable.getInstance().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the shared observable stops calling update on a destroyed activity.
        HomeNextStationObservable.getInstance().deleteObserver(this);
    }
}
