/*
 * Gets the ShellAppApi service for one base URL from HttpRequest and enqueues each launch call, so
 * results reach the given ShellAppBaseCallback asynchronously.
 */
package com.bribetor.shellapp.api;

import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.utils.AppInfoUtils;
import com.bribetor.http.core.HttpRequest;
import com.bribetor.shellapp.base.ShellAppBaseCallback;
import com.bribetor.shellapp.bean.GuidePageBean;
import com.bribetor.shellapp.bean.VersionBean;
import com.bribetor.shellapp.bean.WelComeBean;

/**
 * 启动页、版本与引导页请求（版本请求带上本机 versionCode，服务端据此判断是否强制升级）
 */
public class ShellAppServer {

    private static String baseUrl = "http://203.0.113.10:8090/";

    public static void getWelcomeData(ShellAppBaseCallback<WelComeBean> callback) {
        HttpRequest.with(ShellAppApi.class, baseUrl).getWelcomeData().enqueue(callback);
    }

    public static void getVersionData(ShellAppBaseCallback<VersionBean> callback) {
        // The version code is read from the running app through BaseApplication.sApp on every
        // call, so the caller passes nothing.
        HttpRequest.with(ShellAppApi.class, baseUrl).getVersionData(AppInfoUtils.getVersionCode(BaseApplication.sApp)).enqueue(callback);
    }

    /**
     * Here the caller supplies the version code as a String, and it is passed on unchanged.
     */
    public static void getGuidePage(String versionCode, ShellAppBaseCallback<GuidePageBean> callback) {
        HttpRequest.with(ShellAppApi.class, baseUrl).getGuidePage(versionCode).enqueue(callback);
    }
}
