/*
 * Destination home screen: a sticky scroll view holding ten section fragments under an action bar
 * that starts transparent and fades to white as the user scrolls. The action bar and search view
 * are looked up and styled in onCreateView, before the base class runs its hooks. The scroll
 * listener feeds updateTopView, which switches between a light style (logo, white hint) and a dark
 * style (address picker, default hint) and sets the bar's alpha. isCurrentDark holds the current
 * style and is applied to the status bar again on each resume. A city-change observer refreshes
 * the shown city name and scrolls back to the top.
 */
package com.bribetor.dest.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bribetor.basecommon.ui.SearchActivity;
import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.core.BaseWebActivity;
import com.bribetor.cp4a.baselib.utils.CityUtils;
import com.bribetor.cp4a.baselib.utils.DestDisplayUtils;
import com.bribetor.cp4a.baselib.utils.StatusBarUtils;
import com.bribetor.cp4a.baselib.widget.ObserverSp;
import com.bribetor.cp4a.baselib.widget.StickyScrollView;
import com.bribetor.dest.R;
import com.bribetor.dest.base.DestBaseFragment;

import java.util.LinkedHashMap;
import java.util.Observer;

/**
 * 目的地/地图
 */
@Route(path = "/dest/main")
public class DesinationFragment extends DestBaseFragment {


	private LinearLayout actionbar;
	private AppCompatTextView searchView;
	private View actionbarMask;
	private TextView destAddressTxt;

	private AppCompatImageView logoView;
	private LinearLayout destAddressLL;

	private StickyScrollView stickyScrollView;

	/**
	 * Read from the search view before initTopView tints it white, so the dark style can restore
	 * the original hint color.
	 */
	private int defaultHintColor;
	/**
	 * Starts as false, so the updateTopViewStyle(false) call in initTopView changes nothing; the
	 * light look comes from initData and the white hint set in initTopView.
	 */
	private boolean isCurrentDark = false;
	/**
	 * Last alpha fraction applied to the bar, kept so that repeated identical colour updates are
	 * skipped.
	 */
	private float currentTopScrollScale = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base class may return a reused root, so the lookups and top-view setup run again on
		// every view creation.
		final View rootView = super.onCreateView(inflater, container, savedInstanceState);
		actionbar = (LinearLayout) rootView.findViewById(R.id.actionbar);
		actionbarMask=rootView.findViewById(R.id.actionbar_mask);
		searchView=(AppCompatTextView) rootView.findViewById(R.id.search_view);
		initTopView();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-applies the status bar style that matches the current scroll position whenever this
		// screen resumes.
		StatusBarUtils.setStatusBarStyle(getActivity(), isCurrentDark);
	}

	@Override
	protected int setViewLayout() {
		return R.layout.dest_main_fragment;
	}


	@Override
	protected void initView() {
		logoView = (AppCompatImageView) getView().findViewById(R.id.logo_view);
		destAddressLL = (LinearLayout) getView().findViewById(R.id.dest_address_ll);
		destAddressTxt = (TextView) getView().findViewById(R.id.dest_address_txt);
		stickyScrollView=(StickyScrollView) getView().findViewById(R.id.dest_sticky_scroll_view);
	}

	@Override
	protected void initToolBar() {
	}

	@Override
	protected void initData() {
		// Starts in the light style, which matches isCurrentDark being false.
		logoView.setVisibility(View.VISIBLE);
		destAddressLL.setVisibility(View.GONE);
		destAddressTxt.setText(CityUtils.getInstance().getCityName(BaseApplication.getCitySP().getString("city_code")));
	}

	@Override
	protected void onClickListener() {
		stickyScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			//oldScrollX > scrollX  向左滑动 oldScrollX < scrollX 向右滑动， 水平滑动
			//oldScrollY > scrollY  向上滑动 oldScrollY < scrollY 向下滑动， 竖直滑动
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				updateTopView(Math.abs(scrollY));
				int viewportHeight = v.getHeight();
				int contentHeight = v.getChildAt(0).getHeight();
				// Scrolling is on by default and is turned off only when the view is at or past
				// the bottom and scrollY did not decrease; for example, with a viewport of 1000
				// and content of 3000 the bottom is at 2000, so moving from 1990 to 2000 turns it
				// off.
				stickyScrollView.setNeedScroll(true);
				if (scrollY>=(contentHeight-viewportHeight)){
					//已滑到底部
					if (scrollY>=oldScrollY){
						stickyScrollView.setNeedScroll(false);
					}
				}else{
					stickyScrollView.setNeedScroll(true);
				}

			}
		});
		logoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//地图导航
				getMapLocation();
			}
		});
		destAddressLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//选择地点
				getAddressChoice();
			}
		});
		searchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(getContext(), SearchActivity.class));
			}
		});
	}

	@Override
	protected void initMethod() {
		initFragmentData();
		// initFragmentData must run first, because initFragment commits whatever the map holds.
		initFragment();
	}

	private void initTopView() {
		StatusBarUtils.transparencyBar(getActivity());
		updateTopViewStyle(false);
		// transparencyBar lets content draw under the status bar, so top padding pushes the bar's
		// content below it.
		StatusBarUtils.setTopPadding(actionbar);
		StatusBarUtils.setTopPadding(actionbarMask);
		defaultHintColor = searchView.getCurrentHintTextColor();
		searchView.setHintTextColor(Color.WHITE);
		// 48dp converted to pixels; this is the scroll distance over which the bar fades in.
		actionbarHeight= DestDisplayUtils.dip2px(getContext(),48);//init actionbarHeight
	}

	//导航栏高度
	private int actionbarHeight;

	private void updateTopView(int scrollY) {
		// With actionbarHeight at 144px, scrollY 72 gives scale 0.5 (light style, alpha 127), and
		// scrollY 100 gives about 0.69, above 0.6, so the dark style applies. Any scrollY of 144
		// or more pins the scale to 1.
		if (scrollY<actionbarHeight) {
			float scale = (float) Math.abs(scrollY) / actionbarHeight;//set maxDistance is actionbarHeight
			if (scale>0.6){
				updateTopViewStyle(true);
			}else{
				updateTopViewStyle(false);
			}

			updateTopViewBackground(scale);
		} else {
			updateTopViewStyle(true);
			updateTopViewBackground(1);
		}
	}

	private void updateTopViewStyle(boolean isDark) {
		// XOR is true only when the requested style differs from the current one, so the status
		// bar, visibility and hint change once per switch and not on every scroll event.
		if (isCurrentDark ^ isDark) {
			isCurrentDark = isDark;
			StatusBarUtils.setStatusBarStyle(getActivity(), isCurrentDark);
			if (isCurrentDark) {
				logoView.setVisibility(View.GONE);
				destAddressLL.setVisibility(View.VISIBLE);
			} else {
				logoView.setVisibility(View.VISIBLE);
				destAddressLL.setVisibility(View.GONE);
			}
			searchView.setHintTextColor(isCurrentDark ? defaultHintColor : Color.WHITE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// Elevation is set to 20 on every style switch, light or dark, and only on API 21
				// and above, where View elevation exists.
				actionbar.setElevation(20);
			}
		}
	}

	private void updateTopViewBackground(float scale) {
		if (scale != currentTopScrollScale) {
			currentTopScrollScale = scale;
			// A scale from 0 to 1 maps to alpha 0 to 255 over white, so at 1 the bar is opaque
			// white.
			actionbar.setBackgroundColor(Color.argb((int) (scale * 255), 255, 255, 255));
		}
	}

	//楼层容器id -> Fragment
	private LinkedHashMap<Integer, Fragment> linkedHashMap = new LinkedHashMap<>();

	//初始化Fragment数据
	private void initFragmentData() {
		// Cleared so that each view creation fills the map with new fragment instances; insertion
		// order is the order in which the replacements are queued.
		linkedHashMap.clear();
		linkedHashMap.put(R.id.part_top, new DesinationTopFragment());
		linkedHashMap.put(R.id.part_icons, new DesinationIconsFragment());
		linkedHashMap.put(R.id.part_labels, new DesinationGuideFragment());
		linkedHashMap.put(R.id.part_surround, new DesinationThemeTravrlsFragment());
		linkedHashMap.put(R.id.part_ad, new DesinationPlayFragment());
		linkedHashMap.put(R.id.part_recommend, new DesinationMustPlayFragment());
		linkedHashMap.put(R.id.part_periphery, new DesinationPeripheryFragment());
		linkedHashMap.put(R.id.part_dest, new DesinationSpecialSaleFragment());
		linkedHashMap.put(R.id.part_station, new DestNextStationFragment());
		linkedHashMap.put(R.id.part_guide, new DesinationNameGuide());
	}

	private void initFragment() {
		// Skipped when the fragment is not attached, since the child fragment manager needs a
		// host.
		if (!isAdded()) {
			return;
		}
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		for (Integer id : linkedHashMap.keySet()) {
			// replace removes any fragment already in each container, so recreating the view does
			// not stack duplicates.
			ft.replace(id, linkedHashMap.get(id));
		}
		// The commit is allowed even after the state has been saved, and then this transaction is
		// not part of the saved state.
		ft.commitAllowingStateLoss();
	}

	/**
	 * 地图导航
	 */
	private void getMapLocation() {
		// Appends the stored city code to the map page address and opens it in the in-app web
		// view.
		String url = "http://nav.travel-portal.example/around?cityId=" + BaseApplication.getCitySP().getString("city_code");
		BaseWebActivity.browser(getContext(), url);
	}

	/**
	 * 选择地点
	 */
	private void getAddressChoice() {
		startActivity(new Intent(getContext(), DestAddressNameActivity.class));
	}


	/**
	 * 监听城市切换
	 */
	@Override
	protected Observer getCityObserver() {
		// Reacts only to the city_code key, and it reads the code again from the store instead of
		// using the value it is given.
		return new ObserverSp<String>("city_code") {
			@Override
			public void update(String key, String value) {
				destAddressTxt.setText(CityUtils.getInstance().getCityName(BaseApplication.getCitySP().getString("city_code")));
				//切换城市回到顶部
				stickyScrollView.scrollTop();
			}

			@Override
			public void updateList(String key, String value) {

			}
		};
	}
}
