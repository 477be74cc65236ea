/*
 * Declares ShellAppServer's three launch-time GETs. The version and guide-page calls both send
 * versionCode as a query, one as an int and the other as a String.
 */
package com.bribetor.shellapp.api;

import com.bribetor.shellapp.bean.GuidePageBean;
import com.bribetor.shellapp.bean.VersionBean;
import com.bribetor.shellapp.bean.WelComeBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 启动相关接口
 */
public interface ShellAppApi {

    @GET("api/app/welcome")
    Call<WelComeBean> getWelcomeData();

    @GET("api/app/version")
    Call<VersionBean> getVersionData(@Query("versionCode") int versionCode);

    @GET("api/app/guidePage")
    Call<GuidePageBean> getGuidePage(@Query("versionCode") String versionCode);
}
