/*
 * Base fragment that keeps one inflated root view for its whole life and runs a fixed setup
 * sequence once the view exists. onCreateView inflates the layout from setViewLayout only once,
 * then detaches the cached tree from any old parent before returning it. onViewCreated makes the
 * view visible and registers the optional city observer with BaseApplication.getCitySP(). It then
 * calls initView, initData, initToolBar, onClickListener and initMethod, in that order. onResume
 * triggers firstLoading once per instance, and onDestroy unregisters the observer. Small helpers
 * wrap toasts and activity launches.
 */
package com.bribetor.basecommon.base;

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
 *
 *
 *Fragment的基类
 *
 */
public abstract class BaseCommonFragment extends Fragment{

    /**
     * Cached across view re-creation, so a subclass's widgets and their state survive when the
     * fragment's view is destroyed and rebuilt.
     */
    protected View rootView;
    /**
     * Fragment第一次加载
     */
    public Boolean isFirstLoading = true;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables options-menu callbacks for every subclass.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Only the first onCreateView inflates; later calls return the same tree, so the layout id
        // from setViewLayout is read once per instance.
        if(rootView == null){
            rootView = inflater.inflate(setViewLayout(), container, false);
        }

        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 显示视图
        setViewVisiable(true);
        // deleteObserver removes by equality, so an override must return the same Observer object
        // on every call or the one added here is never removed in onDestroy.
        if (getCityObserver() != null)
            BaseApplication.getCitySP().addObserver(getCityObserver());
        // initView runs before initData because subclasses such as SearchAllFragment use the views
        // found in initView when they load data.
        initView();
        initData();
        initToolBar();
        onClickListener();
        initMethod();
    }

    //接受到通知的逻辑
    protected Observer getCityObserver() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before firstLoading is called, so the hook runs once per fragment
        // instance even if the view is rebuilt and onResume fires again.
        if (isFirstLoading){
            isFirstLoading = false;
            firstLoading();
        }
    }

    @Override
    public void onDestroy() {
        if (getCityObserver() != null)
            BaseApplication.getCitySP().deleteObserver(getCityObserver());
        super.onDestroy();
    }

    //设置布局
    protected abstract int setViewLayout();
    //初始化布局
    protected abstract void initView();
    //初始化数据
    protected abstract void initData();
    //初始化toolbar
    protected abstract void initToolBar();
    //注册点击事件
    protected abstract void onClickListener();
    //实现其他方法的操作
    protected abstract void initMethod();

    protected boolean isDebug() {
        return false;
    }

    /**
     * No-op hook; subclasses override it for work that should happen only on the first resume.
     */
    public void firstLoading(){};

    public Activity getSelfActivity(){
        return getActivity();
    }

    /**
     * 设置视图是否可见
     * @param flag
     */
    protected void setViewVisiable(Boolean flag){
        // Does nothing when getView() returns null, so a call with no view attached is ignored.
        if(!StringUtils.isObjectEmpty(getView())){
            getView().setVisibility(flag?View.VISIBLE:View.GONE);
        }
    }


    /**
     * @param msg 显示内容
     */
    public void toast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * @param resId 显示内容
     */
    public void toast(int resId) {
        ToastUtils.show(resId);
    }

    /**
     * 创建intent
     */
    public void startAcitvityForNoIntent(Class cls) {
        Intent intent = new Intent(getSelfActivity(), cls);
        startActivity(intent);
    }

    /**
     * 传递已有的intent
     * @param cls
     * @param intent
     */
    public void startActivityForIntent(Class cls, Intent intent) {
        // setClass overwrites any target already on the passed intent but keeps its extras and
        // flags, so callers can fill extras first.
        intent.setClass(getSelfActivity(), cls);
        startActivity(intent);
    }


    /**
     * 传递已有的intent
     * @param cls
     * @param intent
     * @param code
     */
    public void startActivityForResult(Class cls, Intent intent, int code) {
        intent.setClass(getSelfActivity(), cls);
        // The code comes back in this fragment's onActivityResult.
        startActivityForResult(intent, code);
    }
}
