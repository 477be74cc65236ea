/*
 * Base fragment that inflates its layout once and reuses it each time the view is created again.
 * After each view creation it runs the subclass setup hooks in a fixed order. It also registers an
 * optional city-change observer with the application's city store and removes it in onDestroy. It
 * fires a one-time hook on the first resume. Subclasses supply the layout id and the five hooks,
 * and initView runs first, so initData, initToolBar, onClickListener and initMethod can rely on
 * the views it finds.
 */
package com.bribetor.dest.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.utils.StringUtils;
import com.bribetor.me.utils.ToastUtils;

import java.util.Observer;

public abstract class DestBaseFragment extends Fragment {

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets subclasses add items to the host's options menu.
		setHasOptionsMenu(true);
	}

	protected View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The layout is inflated only once per instance, so a recreated view (for example, after
		// returning from the back stack) gets the same view tree and its state.
		if (rootView == null) {
			rootView = inflater.inflate(setViewLayout(), container, false);
		}
		// A reused root may still be attached to its old container, and a view that has a parent
		// cannot be added to another one, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Visibility is reset because a subclass can hide the root with setViewVisiable(false),
		// and the reused view would otherwise keep that state.
		setViewVisiable(true);
		// One observer per instance: deleteObserver compares identity, and addObserver skips it
		// when the view is created again.
		if (cityObserver == null) {
			cityObserver = getCityObserver();
		}
		if (cityObserver != null) {
			BaseApplication.getCitySP().addObserver(cityObserver);
		}
		// Listeners and loading in the later hooks use the views looked up in initView, so this
		// order must hold.
		initView();
		initData();
		initToolBar();
		onClickListener();
		initMethod();
	}

	/**
	 * 初始化View
	 */
	protected abstract void initView();

	/**
	 * 设置数据
	 */
	protected abstract void initData();

	protected abstract void initToolBar();

	/**
	 * 点击
	 */
	protected abstract void onClickListener();

	/**
	 * 初始化Method
	 */
	protected abstract void initMethod();

	/**
	 * 设置当前的布局
	 */
	protected abstract int setViewLayout();

	/**
	 * 是开启debug
	 */
	protected boolean isDebug() {
		return false;
	}

	public Activity getSelfActivity() {
		return getActivity();
	}

	/**
	 * 设置View的显示状态，显示、隐藏
	 */

	protected void setViewVisiable(Boolean isShow) {
		// getView() is null before onCreateView and after onDestroyView, and the check skips the
		// change then.
		if (!StringUtils.isObjectEmpty(getView()))
			getView().setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * =================================== 方法===================================
	 **/
	public void toast(String msg) {
		ToastUtils.show(msg);
	}

	public void toast(int res) {
		ToastUtils.show(res);
	}

	/**
	 * Starts the given activity with a new explicit intent that has no extras.
	 */
	public void startAcitvityForNoIntent(Class mClass) {
		startActivity(new Intent(getSelfActivity(), mClass));
	}

	/**
	 * The caller's extras and flags are kept, and only the target class is set.
	 */
	public void startActivityForIntent(Class mClass, Intent mIntent) {
		mIntent.setClass(getSelfActivity(), mClass);
		startActivity(mIntent);
	}

	public void startActivityForResult(Class mClass, Intent mIntent, int requestCode) {
		mIntent.setClass(getSelfActivity(), mClass);
		startActivityForResult(mIntent, requestCode);
	}

	/**
	 * =================================== 懒加载，首次onResume时调用===================================
	 **/

	public Boolean isFirstLoading = true;

	public void firstLoading() {}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared before the hook runs, so firstLoading fires once per instance and
		// not on later resumes.
		if (isFirstLoading) {
			isFirstLoading = false;
			firstLoading();
		}
	}

	/**
	 * 监听城市切换
	 */
	protected Observer getCityObserver() {
		// The default of null means no observer is registered; subclasses override this to react
		// to city changes.
		return null;
	}

	private Observer cityObserver;

	@Override
	public void onDestroy() {
		// The observer is removed only here, not in onDestroyView, so it stays registered while
		// the fragment sits on the back stack without a view.
		if (cityObserver != null)
			BaseApplication.getCitySP().deleteObserver(cityObserver);
		super.onDestroy();
	}
}
