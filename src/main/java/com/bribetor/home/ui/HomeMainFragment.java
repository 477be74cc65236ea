/*
 * Builds the home screen: a scrolling page of section fragments under a top action bar whose
 * background, logo, search hint and status-bar style follow the scroll position. initView sets up
 * the bar through initTopView and ties scroll changes to updateTopView. It then wires the WeChat
 * mini-program button, search and pull-to-refresh, and fills the sections through
 * initChildFragment. That method swaps fresh child fragments into their containers and starts the
 * banner and icon requests. Their callbacks either add a fragment that carries the server data or
 * take the old one out through remove. Each callback checks isAdded before touching the child
 * fragment manager, because responses can arrive after this fragment has left its activity.
 */
package com.bribetor.home.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.bribetor.basecommon.ui.SearchActivity;
import com.bribetor.cp4a.baselib.baidu.BaiduLocation;
import com.bribetor.cp4a.baselib.utils.StatusBarUtils;
import com.bribetor.home.R;
import com.bribetor.home.api.HomeServer;
import com.bribetor.dest.base.HomeBaseCallback;
import com.bribetor.home.base.HomeBaseFragment;
import com.bribetor.home.databinding.HomeFragmentMainBinding;
import com.bribetor.home.model.HomeBanner;
import com.bribetor.home.model.HomeHotDest;
import com.bribetor.home.model.HomeIcon;
import com.bribetor.home.model.HomeRecommend;
import com.bribetor.home.model.HomeSurroundData;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

@Route(path = "/home/main")
public class HomeMainFragment extends HomeBaseFragment<HomeFragmentMainBinding> {

    /**
     * Whether the dark style is applied. updateTopViewStyle compares against it so work happens
     * only on a change, and onResume applies it again.
     */
    private boolean isCurrentDark = false;
    /**
     * Action bar height read in initTopView; the scroll distance over which the bar fades from
     * clear to opaque.
     */
    private int actionbarHeight;
    /**
     * Search hint color from the layout, saved before initTopView turns the hint white so the dark
     * style can restore it.
     */
    private int defaultHintColor;
    /**
     * Last alpha fraction applied to the bar; it starts at 0, so a first call with 0 changes
     * nothing.
     */
    private float currentTopScrollScale = 0;

    private Handler mHandler = new Handler();

    /**
     * Section fragments; initChildFragment and the request callbacks replace several of these with
     * new instances.
     */
    private HomeBannerFragment mBannerFragment = new HomeBannerFragment();
    private HomeSurroundFragment mSurroundFragment = new HomeSurroundFragment();
    private HomeRecommendFragment mRecommendFragment = new HomeRecommendFragment();
    private HomeHotDestFragment mHotDestFragment = new HomeHotDestFragment();
    //icons
    private HomeIconsFragment mIconFragment=new HomeIconsFragment();
    private HomePanoramaFragment homePanoramaFragment=new HomePanoramaFragment();
    private HomeADFragment homeADFragment=new HomeADFragment();
    private HomeVisionFragment homeVisionFragment=new HomeVisionFragment();

    private HomeCloverFragment homeCloverFragment=new HomeCloverFragment();
    private HomeNextStationFragment homeNextStationFragment=new HomeNextStationFragment();
    private HomeVillageFragment homeVillageFragment=new HomeVillageFragment();
    private HomePlayRecommendFragment homePlayRecommendFragment=new HomePlayRecommendFragment();
    private HomeVPFragment homeVPFragment=new HomeVPFragment();


    @Override
    protected int getLayoutID() {
        return R.layout.home_fragment_main;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the stored style each time this fragment resumes, so the status bar matches the
        // current scroll position again.
        StatusBarUtils.setStatusBarStyle(getActivity(), isCurrentDark);
    }

    @Override
    protected void initView() {
        initTopView();

        // Keeps the banner container at least as tall as the action bar.
        binding.partBanner.setMinimumHeight(actionbarHeight);

        binding.stickyScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                       updateTopView(scrollY);
                    int viewHeight=v.getHeight();
                    int contentHeight=v.getChildAt(0).getHeight();
                    binding.stickyScrollView.setNeedScroll(true);
                    // The check is true once the view reaches the bottom; for example, with
                    // content 3000 px tall in an 1800 px view, it holds from scrollY 1200 onward.
                    if (scrollY>=contentHeight-viewHeight){
                        binding.stickyScrollView.setNeedScroll(false);
                    }else {
                        binding.stickyScrollView.setNeedScroll(true);
                    }

                }
            });
        //微信小程序跳转
        binding.actionbar.actionBarAiXiaozhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new API object and sends a launch request for the release
                // build of the mini program.
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID";
                // An empty path asks for no particular page of the mini program.
                req.path = "";
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);
            }
        });

        binding.refreshLayout.setOnRefreshListener(layout -> {
            // Tells the sticky scroll view that its content is about to change, before the
            // sections are replaced.
            binding.stickyScrollView.notifyStickyAttributeChanged();
            initChildFragment();
            // The spinner stops after a fixed 1000 ms, whether or not the banner and icon requests
            // have answered.
            binding.refreshLayout.postDelayed(() -> binding.refreshLayout.finishRefresh(), 1000);
        });
        binding.actionbar.searchView.setOnClickListener(view-> startActivity(new Intent(getContext(),SearchActivity.class)));
        initChildFragment();
    }

    private void initTopView() {
        StatusBarUtils.transparencyBar(getActivity());
        // isCurrentDark is already false here, so the XOR test in updateTopViewStyle sees no
        // change and nothing is applied yet.
        updateTopViewStyle(false);
        StatusBarUtils.setTopPadding(binding.actionbar.layout_2);
        StatusBarUtils.setTopPadding(binding.actionbarMask);
        // Read from the layout params, so this is the declared height rather than a measured one.
        actionbarHeight = binding.actionbar.layout_2.getLayoutParams().height;
        // Must be read before the next line turns the hint white, or the default color would be
        // lost.
        defaultHintColor = binding.actionbar.searchView.getCurrentHintTextColor();
        binding.actionbar.searchView.setHintTextColor(Color.WHITE);
    }

    /**
     * 根据Y方向的移动距离动态改变顶部搜索框样式
     * 当Y方向滑动距离大于或等于搜索框高度时，去除半透明蒙层，状态栏和搜索框恢复默认颜色
     * 否则使用半透明蒙层遮放状态栏和搜索框，达到半透明效果，并根据滑动距离调整半透明程度
     *
     * @param scrollY Y轴滑动的距离
     */
    private void updateTopView(int scrollY) {
        // Below the bar height, the fraction of the way through sets the alpha: with a 150 px bar,
        // scrollY 100 gives 0.67, which is over 0.6 and switches to dark, while scrollY 60 gives
        // 0.4 and stays light.
        if (scrollY < actionbarHeight) {
            float scale = (float) Math.abs(scrollY) / actionbarHeight;
            if (scale > 0.6) {
                updateTopViewStyle(true);
            } else {
                updateTopViewStyle(false);
            }
            updateTopViewBackground(scale);
        } else {
            updateTopViewStyle(true);
            updateTopViewBackground(1);
            setViewVisiable(true);
        }
    }

    /**
     * 更新顶部视图样式
     *
     * @param dark 当前是否是深色主题
     */
    private void updateTopViewStyle(boolean dark) {
        // XOR is true only when the requested style differs from the current one, so repeated
        // scroll events with the same style do no work.
        if (isCurrentDark ^ dark) {
            isCurrentDark = dark;
            StatusBarUtils.setStatusBarStyle(getActivity(), isCurrentDark);

            binding.actionbar.logoView.setImageResource(isCurrentDark ? R.drawable.home_actionbar_logo_dark : R.drawable.home_actionbar_logo_light);
            binding.actionbar.searchView.setHintTextColor(isCurrentDark ? defaultHintColor : Color.WHITE);
            binding.actionbar.searchView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(isCurrentDark ? R.drawable.home_actionbar_search_dark : R.drawable.home_actionbar_search_light), null, null, null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The same elevation is set whenever the style flips, in either direction.
                binding.actionbar.layout_2.setElevation(20);
            }
        }
    }

    /**
     * 更新顶部视图的背景
     *
     * @param scale 背景透明度比例
     */
    private void updateTopViewBackground(float scale) {
        if (scale != currentTopScrollScale) {
            currentTopScrollScale = scale;
            // The fraction maps to the alpha of a white background: 0.5 gives (int) 127.5 = 127,
            // and 1 gives a fully opaque 255.
            int topColor = Color.argb((int) (scale * 255f), 255, 255, 255);
            binding.actionbar.layout_2.setBackgroundColor(topColor);
        }
    }

    //初始化
    private void initChildFragment() {
        // Each call creates new instances, stores them in the fields and replaces whatever each
        // container held. commitAllowingStateLoss lets the commit proceed even after the activity
        // has saved its state, but such a change can be lost on restore.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.part_surround, homePanoramaFragment = new HomePanoramaFragment())
                .replace(R.id.part_labels, homeADFragment = new HomeADFragment())
                .replace(R.id.part_ad, homeVisionFragment = new HomeVisionFragment())
                .replace(R.id.part_home_clover, homeCloverFragment = new HomeCloverFragment())
                .replace(R.id.part_hot_dest, homeNextStationFragment = new HomeNextStationFragment())
                .replace(R.id.part_village, homeVillageFragment = new HomeVillageFragment())
                .replace(R.id.part_recommend, homePlayRecommendFragment = new HomePlayRecommendFragment())
                .replace(R.id.part_vp, homeVPFragment = new HomeVPFragment())
                .commitAllowingStateLoss();
        // The banner and icon sections are filled only after their server requests answer.
        initBannerFragment();
        initIconFragment();
    }

    /**
     * Updates the Banner Fragment
     */
    private void initBannerFragment() {
        HomeServer.getBanner("620000", new HomeBaseCallback<ArrayList<HomeBanner>>() {
            @Override
            protected void onSuccess(ArrayList<HomeBanner> data) {
                // An empty list takes the current banner fragment out instead of showing an empty
                // one.
                if (data.size() > 0) {
                    if(!isAdded()) {
                        return ;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("banner", data);
                    // A new instance each time, so the arguments go to a fragment that has never
                    // been added.
                    mBannerFragment = new HomeBannerFragment();
                    mBannerFragment.setArguments(bundle);
                    getChildFragmentManager()
                            .beginTransaction()
                            .replace(R.id.part_banner, mBannerFragment)
                            .commitAllowingStateLoss();
                } else {
                    remove(mBannerFragment);
                }
            }

            @Override
            protected void onError(String message) {
                remove(mBannerFragment);
            }
        });
    }
    /**
     * Updates the Icon Fragment
     */
    private void initIconFragment(){
        HomeServer.getIcons(new HomeBaseCallback<ArrayList<HomeIcon>>() {
            @Override
            protected void onSuccess(ArrayList<HomeIcon> data) {
                // A null list and an empty one both lead to removal of the icon section.
                if (data!=null){

                    Bundle bundle=new Bundle();
                    bundle.putParcelableArrayList("icons",data);

                    if (data.size()>0){
                        if(!isAdded()) {
                            return ;
                        }
                        // New instance per response, so HomeIconsFragment reads this list in its
                        // own loadData on a fresh, empty mData.
                        mIconFragment = new HomeIconsFragment();
                        mIconFragment.setArguments(bundle);
                        getChildFragmentManager().beginTransaction().replace(R.id.part_icons,mIconFragment).commitAllowingStateLoss();
                    }else {
                        remove(mIconFragment);
                    }
                }else {
                    remove(mIconFragment);
                }
            }

            @Override
            protected void onError(String message) {
                remove(mIconFragment);
            }
        });
    }
    /**
     * Updates the Surround Fragment
     */
    private void initSurroundFragment() {
        // Requests location first; only the coordinates callback below starts the surround
        // request.
        BaiduLocation baiduLocation = new BaiduLocation(getActivity());
        baiduLocation.setOnBaiduLocationListener(new BaiduLocation.OnBaiduLocationListener() {
            @Override
            public void onReceiverLocation(BDLocation location) {
            }

            @Override
            public void onLatLng(Double lat, Double lng) {
                // Longitude is passed before latitude here.
                HomeServer.getSurroundData(lng, lat, new HomeBaseCallback<HomeSurroundData>() {
                    @Override
                    protected void onSuccess(HomeSurroundData data) {
                        // The section is shown only when the status is 1 and at least one entry
                        // came back; any other answer removes it.
                        if (data.getStatus() == 1 && data.getData().size() > 0) {
                            if(!isAdded()) {
                                return ;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("surround", data);
                            bundle.putDouble("latitude", lat);
                            bundle.putDouble("longitude", lng);
                            // The same instance is reused rather than replaced, unlike the banner
                            // and icon sections.
                            mSurroundFragment.setArguments(bundle);
                            // Placed into the part_labels container, replacing whatever
                            // initChildFragment put there.
                            getChildFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.part_labels, mSurroundFragment)
                                    .commitAllowingStateLoss();
                        } else {
                            remove(mSurroundFragment);
                        }
                    }

                    @Override
                    protected void onError(String message) {
                        remove(mSurroundFragment);
                    }
                });
            }
        });
    }

    /**
     * Updates the Recommend Fragment
     */
    private void initRecommendFragment() {
        HomeServer.getRecommend(new HomeBaseCallback<HomeRecommend>() {
            @Override
            protected void onSuccess(HomeRecommend data) {
                // Same rule as the surround section: status 1 with a non-empty list shows the
                // section, and anything else removes it.
                if (data.getStatus() == 1 && data.getData().size() > 0) {
                    if(!isAdded()) {
                        return ;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("recommend", data);
                    mRecommendFragment.setArguments(bundle);
                    getChildFragmentManager()
                            .beginTransaction()
                            .replace(R.id.part_recommend, mRecommendFragment)
                            .commitAllowingStateLoss();
                } else {
                    remove(mRecommendFragment);
                }
            }

            @Override
            protected void onError(String message) {
                remove(mRecommendFragment);
            }
        });
    }

    /**
     * Updates the HotDest Fragment
     */
    private void initHotDestFragment() {
        HomeServer.getHotDest(new HomeBaseCallback<ArrayList<HomeHotDest>>() {
            @Override
            protected void onSuccess(ArrayList<HomeHotDest> data) {
                if (data.size() > 0) {
                    if(!isAdded()) {
                        return ;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("hot", data);
                    mHotDestFragment.setArguments(bundle);
                    // Goes into the part_surround container, replacing the fragment
                    // initChildFragment placed there.
                    getChildFragmentManager()
                            .beginTransaction()
                            .replace(R.id.part_surround, mHotDestFragment)
                            .commitAllowingStateLoss();
                } else {
                    remove(mHotDestFragment);
                }
            }

            @Override
            protected void onError(String message) {
                remove(mHotDestFragment);
            }
        });
    }

    /**
     * Removes a Fragment from the Container
     *
     * @param fragment The Fragment to Remove
     */
    private void remove(Fragment fragment) {
        // The callbacks that call this method may run after this fragment has been detached, and
        // in that case nothing is committed.
        if(!isAdded()) {
            return ;
        }
        getChildFragmentManager()
                .beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss();
    }
}
