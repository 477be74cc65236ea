/*
 * Keeps PermissionUtil pointed at this screen and hands it permission results, and ties a
 * subclass's city observer to CitySP from onCreate to onDestroy.
 */
package com.bribetor.cp4a.baselib.core;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.bribetor.cp4a.baselib.permission.PermissionUtil;
import com.bribetor.me.utils.ToastUtils;

import java.util.Observer;

/**
 * Activity基准类：注册城市观察者，转交权限结果
 */
public class BaseActivity extends AppCompatActivity {

    private Observer mCityObserver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionUtil.getInstance().attach(this);
        // Called inside super.onCreate, before a subclass's own onCreate body runs; the instance
        // is kept so onDestroy removes the same one. Needs BaseApplication to have created the
        // CitySP.
        mCityObserver = getCityObserver();
        if (mCityObserver != null) {
            BaseApplication.getCitySP().addObserver(mCityObserver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // PermissionUtil holds one activity, so resuming this screen makes it the target again.
        PermissionUtil.getInstance().attach(this);
    }

    @Override
    protected void onDestroy() {
        if (mCityObserver != null) {
            BaseApplication.getCitySP().deleteObserver(mCityObserver);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    public void toast(String message) {
        ToastUtils.show(message);
    }

    /**
     * 城市变化观察者，子类按需返回
     */
    protected Observer getCityObserver() {
        return null;
    }
}
