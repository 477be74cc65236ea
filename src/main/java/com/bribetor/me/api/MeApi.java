/*
 * Declares the Retrofit endpoints of the personal-centre server. Code, registration and login are
 * form-encoded POSTs built from a field map, the phone check and banner are GETs built from a
 * query map, and the current-user call sends only an Authorization header. MeServer builds each
 * map and enqueues each call.
 */
package com.bribetor.me.api;

import com.bribetor.me.model.ImageBean;
import com.bribetor.me.model.UserModel;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface MeApi {
    /**
     * 发送短信验证码，成功时返回文本 Success
     */
    @FormUrlEncoded
    @POST("api/me/sms/code")
    Call<String> getCode(@FieldMap HashMap<String, String> map);

    /**
     * 手机号是否已注册
     */
    @GET("api/me/user/valid-phone")
    Call<ResponseBody> validPhone(@QueryMap HashMap<String, String> map);

    /**
     * 手机号注册
     */
    @FormUrlEncoded
    @POST("api/me/user/register")
    Call<ResponseBody> register(@FieldMap HashMap<String, String> map);

    /**
     * 手机号验证码登录，换取 access_token
     */
    @FormUrlEncoded
    @POST("api/me/oauth/token")
    Call<UserModel> login(@FieldMap HashMap<String, String> map);

    /**
     * 当前登录用户
     */
    @GET("api/me/user/current")
    Call<UserModel.UserBean> current(@Header("Authorization") String authorization);

    /**
     * 个人中心广告
     */
    @GET("api/me/advert/banner")
    Call<ArrayList<ImageBean>> getBanner(@QueryMap HashMap<String, String> map);
}
