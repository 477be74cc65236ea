/*
 * Builds one OkHttp client with 15-second connect, read and write timeouts and hands it, with the
 * application, to the OkGo singleton; call it before any request.
 */
package com.bribetor.zhly.utils;

import android.app.Application;

import com.lzy.okgo.OkGo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** Sets OkGo up once for the app: its context (for the reply cache) and an OkHttp client with timeouts. */
public class OkgoHelper {

    public static void init(Application app) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        OkGo.getInstance().init(app).setOkHttpClient(client);
    }
}
