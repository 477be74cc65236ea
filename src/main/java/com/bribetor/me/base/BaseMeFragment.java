/*
 * Gives personal-centre fragments one inflated root view that is kept across view re-creation, and
 * a fixed setup order. Subclasses supply the layout id and four init hooks. onViewCreated calls
 * them in the order view, data, toolbar, method, so data setup can use the views found in
 * initView.
 */
package com.bribetor.me.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 内容：个人中心 Fragment 基准类<br>
 */
public abstract class BaseMeFragment extends Fragment {

    protected View rootView;
    public Boolean isFirstLoading = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the host never calls the fragment's options-menu callbacks.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates only once, so a fragment coming back from the back stack shows the same view
        // with its state.
        if (rootView == null) {
            rootView = inflater.inflate(setViewLayout(), container, false);
        }
        // The kept view may still be inside its old container, and a view can have only one
        // parent, so it is detached before it is returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
        initData();
        initToolBar();
        initMethod();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first onResume changes the flag; every later resume finds it false.
        if (isFirstLoading) {
            isFirstLoading = false;
        }
    }

    public Activity getSelfActivity() {
        return getActivity();
    }

    /**
     * 设置布局
     * @return 返回布局id
     */
    protected abstract int setViewLayout();

    /**
     * 初始化View
     */
    protected abstract void initView(View view);

    /**
     * 数据初始化
     */
    protected abstract void initData();

    /**
     * 初始化标题栏
     */
    protected abstract void initToolBar();

    /**
     * 初始化方法
     */
    protected abstract void initMethod();
}
