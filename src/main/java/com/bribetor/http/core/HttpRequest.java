/*
 * Builds and caches one Retrofit per base URL and returns a service proxy from it. The
 * synchronized method guards the shared map.
 */
package com.bribetor.http.core;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求入口：每个基地址一个 Retrofit（纯文本先于 Gson 解析，回调在主线程）
 */
public class HttpRequest {

    private static final Map<String, Retrofit> RETROFITS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static synchronized <T> T with(Class<T> service, String baseUrl) {
        Retrofit retrofit = RETROFITS.get(baseUrl);
        if (retrofit == null) {
            // Converter order decides which factory claims a type. Gson accepts every type, so
            // moving it first would make it parse String bodies as JSON.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(MAIN::post)
                    .build();
            RETROFITS.put(baseUrl, retrofit);
        }
        // create builds a new proxy on every call; only the Retrofit itself is cached.
        return retrofit.create(service);
    }
}
