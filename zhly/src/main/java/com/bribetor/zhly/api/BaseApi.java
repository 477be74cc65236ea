/*
 * Builds absolute service URLs and sends form requests through OkGo for the API classes in this
 * package. Each helper tags its request with the caller's Context and passes the response to the
 * given callback. The post overloads without a service argument all target the GMP service. The
 * File overload adds the file as a "file" field and sets no caching, while the plain post derives
 * a cache key with toParams and falls back to cached data when the request fails.
 */
package com.bribetor.zhly.api;

import android.content.Context;

import cn.hutool.core.util.StrUtil;

import com.bribetor.zhly.AppConfig;
import com.bribetor.zhly.utils.TLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

class BaseApi {


    /**
     * 获取接口绝对地址
     *
     * @param serviceUrlEnum 接口枚举
     * @param apiUrl         接口uri
     * @return 接口绝对地址
     */
    protected static String getAbsoluteApiUrl(AppConfig.ServiceUrl serviceUrlEnum, String apiUrl) {
        // Plain concatenation with no slash inserted, so the separator between base URL and apiUrl
        // must come from one of them.
        String url = String.format("%s%s", serviceUrlEnum.getUrl(), apiUrl);
        TLog.log("request:" + url);
        return url;
    }

    /**
     * 异步Post类
     *
     * @param context  页面对象
     * @param method   方法名
     * @param params   参数
     * @param callback 回调
     */
    protected static void post(Context context, String method, Map<String, String> params, Callback callback) {
        post(context, AppConfig.ServiceUrl.GMP, method, params, callback);
    }
    /**
     * Upload variant: unlike the cached post, no cache key or cache mode is set.
     */
    protected static void post(Context context, String method, Map<String, String> params, File file, Callback callback) {
        OkGo.<Map<String, Object>>post(getAbsoluteApiUrl(AppConfig.ServiceUrl.GMP, method))
                .tag(context)
                .params(params,false)
                .params("file",file)
                .execute(callback);
    }

    protected static void post(Context context, String method, Callback callback) {
        post(context, AppConfig.ServiceUrl.GMP, method, null, callback);
    }

    protected static void post(final Context context, final AppConfig.ServiceUrl serviceUrlEnum, final String method,
                               final Map<String, String> params, final Callback callback) {
        String url = getAbsoluteApiUrl(serviceUrlEnum, method);
        // The key is the URL followed by the parameters, so repeating a call with the same
        // arguments reuses one cache entry.
        String key = toParams(url,params);
        OkGo.<Map<String,Object>>post(url)
        .tag(context)
        .cacheKey(key)
        .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
        .params(params,false)
        .execute(callback);
    }

    /**
     * 异步Get类
     */
    protected static void get(Context context, String method, Map<String, String> params, Callback callback) {
        OkGo.<String>get(getAbsoluteApiUrl(AppConfig.ServiceUrl.GMP, method))
        .tag(context)
        .params(params,false)
        .execute(callback);
    }

    /**
     * Builds a cache key, not a usable query string: pairs follow the URL directly with no "?" and
     * are joined by "&" in map iteration order. For url "u" and {pageNo=1} the result is
     * "upageNo=1"; for a null map it is just the URL.
     */
    static String toParams(String url, Map<String, String> params) {
        StringBuilder builder = new StringBuilder(url);
        if (params == null) {
            return builder.toString();
        }
        boolean isFirst = true;
        Iterator iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (isFirst) {
                isFirst = false;
            } else {
                builder.append("&");
            }
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // An entry with an empty key writes nothing, though a "&" may already have been
            // appended for it; an empty or null value still yields "key=".
            if(StrUtil.isNotEmpty(key)) {
                builder.append(key);
                builder.append("=");
                if (StrUtil.isNotEmpty(value)) {
                    builder.append(value);
                }
            }
        }
        return builder.toString();
    }
}
