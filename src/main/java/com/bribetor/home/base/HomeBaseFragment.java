/*
 * Gives home-section fragments one lifecycle: the view is inflated and filled in onCreateView,
 * then an optional city observer is registered on BaseApplication.getCitySP() once the view exists
 * and removed in onDestroy. Subclasses supply the layout and view setup and may override loadData
 * and getCityObserver.
 */
package com.bribetor.home.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.utils.StringUtils;

import java.util.Observer;

/**
 * Fragment base of the home sections: inflates getLayoutID() through data binding, then runs
 * loadData() before initView(), so initView can build its views from the loaded data.
 */
public abstract class HomeBaseFragment<B extends ViewDataBinding> extends Fragment {

    /**
     * Set in onCreateView before loadData and initView run, so both can use it; null before that.
     */
    protected B binding;

    /** The observer registered in onViewCreated, kept so onDestroy removes that same one. */
    private Observer cityObserver;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutID(), container, false);
        loadData();
        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The null check keeps a recreated view from registering a second observer while the first
        // is still held.
        if (cityObserver == null) {
            cityObserver = getCityObserver();
            if (cityObserver != null) {
                BaseApplication.getCitySP().addObserver(cityObserver);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (cityObserver != null) {
            BaseApplication.getCitySP().deleteObserver(cityObserver);
            cityObserver = null;
        }
        super.onDestroy();
    }

    protected abstract int getLayoutID();

    protected abstract void initView();

    protected void loadData() {
    }

    /** Shows or hides the whole section view. */
    protected void setViewVisiable(Boolean isShow) {
        // getView() is null before onCreateView returns and after the view is destroyed, and the
        // call is skipped then.
        if (!StringUtils.isObjectEmpty(getView())) {
            getView().setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /** A subclass returns an observer of the city preference; null registers none. */
    protected Observer getCityObserver() {
        return null;
    }
}
