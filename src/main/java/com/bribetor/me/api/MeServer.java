/*
 * Builds the parameter map for each MeApi call, gets the service for one shared base URL from
 * HttpRequest and enqueues the call, so every result arrives later through the given callback.
 * BaseCallback folds Retrofit's two outcomes into two hooks: onConnect for a successful response
 * with a body, and disConnect with a message for anything else.
 */
package com.bribetor.me.api;

import android.support.annotation.NonNull;

import com.bribetor.http.core.HttpRequest;
import com.bribetor.me.model.ImageBean;
import com.bribetor.me.model.UserModel;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人中心服务请求。每个方法的第一个参数 tag 调用方都传 ""，请求不使用它。
 */
public class MeServer {

    /**
     * Every request in this class uses this one base URL, so changing it moves all personal-centre
     * calls at once.
     */
    private static String baseUrl = "http://203.0.113.10:8090/";

    public static void getCode(String tag, String phone, BaseCallback<String> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        HttpRequest.with(MeApi.class, baseUrl).getCode(map).enqueue(callback);
    }

    public static void validPhone(String tag, String phone, BaseCallback<ResponseBody> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        HttpRequest.with(MeApi.class, baseUrl).validPhone(map).enqueue(callback);
    }

    public static void register(String tag, String phone, String code, BaseCallback<ResponseBody> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        HttpRequest.with(MeApi.class, baseUrl).register(map).enqueue(callback);
    }

    public static void login(String tag, String clientId, String grantType, String code, String phone,
                             BaseCallback<UserModel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("client_id", clientId);
        map.put("grant_type", grantType);
        map.put("code", code);
        // Login sends the number under the key mobile, while getCode, validPhone and register send
        // it as phone.
        map.put("mobile", phone);
        HttpRequest.with(MeApi.class, baseUrl).login(map).enqueue(callback);
    }

    public static void current(String token, BaseCallback<UserModel.UserBean> callback) {
        // Pass the raw access_token, such as UserModel.getAccess_token, because the Bearer prefix
        // is added here.
        HttpRequest.with(MeApi.class, baseUrl).current("Bearer " + token).enqueue(callback);
    }

    /**
     * This takes a plain Callback, so an error status or empty body is not turned into disConnect.
     */
    public static void getBanner(String cityCode, Callback<ArrayList<ImageBean>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cityCode", cityCode);
        HttpRequest.with(MeApi.class, baseUrl).getBanner(map).enqueue(callback);
    }

    /**
     * 网络访问统一处理回调：成功且有内容时 onConnect，否则 disConnect
     */
    public static abstract class BaseCallback<T> implements Callback<T> {

        @Override
        public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
            final T body = response.body();
            // A 2xx reply with an empty body also goes to disConnect, so onConnect never gets
            // null; the message there is the HTTP reason phrase.
            if (response.isSuccessful() && body != null) {
                onConnect(body);
            } else {
                disConnect(response.message());
            }
        }

        @Override
        public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
            // Network and conversion errors end up here, and getMessage may be null.
            disConnect(t.getMessage());
        }

        protected abstract void onConnect(T data);

        protected abstract void disConnect(String message);
    }
}
