/*
 * Base fragment that inflates a subclass layout once, reuses it, and drives subclass setup in a
 * fixed order. onViewCreated shows the view, registers an optional city observer, then calls
 * initView, initData, initToolBar, onClickListener and initMethod. The first onResume calls
 * firstLoading once, and onDestroy removes the observer. Helpers wrap toasts and activity launches
 * from the hosting activity.
 */
package com.bribetor.strategy;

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

/**
 * 内容：Fragment基准类<br>
 */

public abstract class StrategyBaseFragment extends Fragment {

    protected View rootView;
    /**
     * Cleared on the first onResume, so firstLoading runs once per fragment instance even when the
     * view is recreated.
     */
    public Boolean isFirstLoading = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept across view destruction and recreation, so later calls reuse
        // it instead of inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(setViewLayout(),container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused view may still be attached to its previous container. Detaching it here avoids
        // the exception Android throws when a view that already has a parent is added again.
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setViewVisiable(true);

        if (getCityObserver() != null) {
            // deleteObserver in onDestroy removes this observer only if getCityObserver returns
            // the same object both times.
            BaseApplication.getCitySP().addObserver(getCityObserver());
        }

        // Subclasses may rely on this order; for example, StrategyFragment's initData uses the
        // WebView that its initView looked up.
        initView();
        initData();
        initToolBar();
        onClickListener();
        initMethod();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstLoading) {
            isFirstLoading = false;

            firstLoading();
        }
    }

    @Override
    public void onDestroy() {

        if (getCityObserver() != null) {
            BaseApplication.getCitySP().deleteObserver(getCityObserver());
        }
        super.onDestroy();
    }

    public Activity getSelfActivity(){
        return getActivity();
    }

    /**
     * 是否显示该layout 默认显示的
     * @param bool true 显示， false 隐藏
     */
    protected void setViewVisiable(Boolean bool) {

        // Does nothing when the fragment has no view; otherwise true maps to VISIBLE and false to
        // GONE.
        if (!StringUtils.isObjectEmpty(getView())) {
            int visibility = View.GONE;
                    if (bool) {
                        visibility = View.VISIBLE;
                    }
            getView().setVisibility(visibility);
        }
    }

    /**
     * 吐司
     * @param message 内容
     */
    public void toast(String message){
        ToastUtils.show(message);
    }

    /**
     * 吐司
     * @param resId 内容
     */
    public void toast(int resId){
        ToastUtils.show(resId);
    }

    /**
     * 是否开启debug模式
     * @return
     */
    protected boolean isDebug(){
        return false;
    }

    /**
     * 设置布局
     * @return 返回布局id
     */
    protected abstract int setViewLayout();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 数据初始化
     */
    protected abstract void initData();

    /**
     * 初始化标题栏
     */
    protected abstract void initToolBar();

    /**
     * 初始化点击事件
     */
    protected abstract void onClickListener();

    /**
     * 初始化方法
     */
    protected abstract void initMethod();

    /**
     * 第一次加载逻辑
     */
    public void firstLoading(){

    }


    /**
     * Returns null by default, which skips observer registration and removal; subclasses override
     * it to listen to the city store.
     */
    protected Observer getCityObserver() {
        return null;
    }


    /**
     * 不需要从intent里面传值的activity跳转
     * @param clazz
     */
    public void startAcitvityForNoIntent(Class clazz)
    {
        Intent intent = new Intent(getSelfActivity(), clazz);
        startActivity(intent);
    }

    /**
     * 需要从intent里面传值的activity跳转
     * @param clazz
     * @param intent
     */
    public void startActivityForIntent(Class clazz,Intent intent)
    {
        // The caller's intent keeps its extras and flags; only its target component is set here.
        intent.setClass(getSelfActivity(), clazz);
        startActivity(intent);
    }

    /**
     * 需要接受返回值的
     * @param clazz
     * @param intent
     * @param requestCode
     */
    public void startActivityForResult(Class clazz,Intent intent,int requestCode){
        intent.setClass(getSelfActivity(), clazz);
        // Resolves to Fragment.startActivityForResult(Intent, int), so the result comes back to
        // this fragment's onActivityResult.
        startActivityForResult(intent,requestCode);
    }
}
