/*
 * Keeps a city observer, supplied by a subclass, registered with the shared store from
 * BaseApplication.getCitySP() from view creation until onDestroy, and adds root-view visibility
 * and toast helpers.
 */
package com.bribetor.cp4a.baselib.core;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bribetor.cp4a.baselib.utils.StringUtils;
import com.bribetor.me.utils.ToastUtils;

import java.util.Observer;

/**
 * Fragment基准类：注册并移除城市观察者
 */
public class BaseFragment extends Fragment {

    private Observer mCityObserver;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The null check registers only once, even though onViewCreated runs again whenever the
        // view is recreated.
        if (mCityObserver == null) {
            mCityObserver = getCityObserver();
            if (mCityObserver != null) {
                BaseApplication.getCitySP().addObserver(mCityObserver);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mCityObserver != null) {
            BaseApplication.getCitySP().deleteObserver(mCityObserver);
            mCityObserver = null;
        }
        super.onDestroy();
    }

    /**
     * Subclasses override this to receive city updates. Returning null skips registration.
     */
    protected Observer getCityObserver() {
        return null;
    }

    /**
     * 是否显示该layout
     * @param bool true 显示， false 隐藏
     */
    protected void setViewVisiable(Boolean bool) {
        if (!StringUtils.isObjectEmpty(getView())) {
            // False uses GONE rather than INVISIBLE, so the hidden layout also gives up its space.
            getView().setVisibility(bool ? View.VISIBLE : View.GONE);
        }
    }

    public void toast(String message) {
        ToastUtils.show(message);
    }
}
