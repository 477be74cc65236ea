/*
 * Wraps the home screen requests: banner adverts, a second data block keyed by city, travel notes,
 * and a search by name. Each builds a string parameter map and sends it through BaseApi's cached
 * post to the GMP service, passing the typed JsonCallback straight through.
 */
package com.bribetor.zhly.api;

import android.content.Context;

import com.bribetor.zhly.model.MonoResponse;
import com.bribetor.zhly.utils.JsonCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexApi extends BaseApi {

    /**
     * 获取轮播接口数据
     * @param cityCode 城市编码
     */
    public static void getBanner(String cityCode, Context context, JsonCallback<List<Map<String, String>>> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cityCode", cityCode);
        post(context, "indexTopAdvert", params, callback);
    }

    public static void getSecond(String cityCode, String cityName, Context context,
                                 JsonCallback<MonoResponse<Map<String, List<Map<String, Object>>>>> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cityCode", cityCode);
        params.put("cityName", cityName);
        // Both city code and city name go out, so the cache entry differs per city.
        post(context, "mobile/index/second", params, callback);
    }

    public static void getTravelNote(Context context, JsonCallback<List<Map<String, Object>>> callback) {
        // No parameters, so the cache key is the bare URL.
        post(context, "getTrevelnot", callback);
    }

    public static void search(String name, Context context, JsonCallback<MonoResponse<Map<String, Object>>> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", name);
        post(context, "mobile/index/allSearch", params, callback);
    }

}
