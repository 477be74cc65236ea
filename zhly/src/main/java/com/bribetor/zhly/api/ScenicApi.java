/*
 * Requests scenic area lists from the "scenicList/list" endpoint. The shorter getScenicData
 * overloads funnel into the eight-argument one; getScenicList sends only the page number and
 * default limit. Page size goes out as "limit" here rather than "pageSize".
 */
package com.bribetor.zhly.api;

import android.content.Context;

import com.bribetor.zhly.AppConfig;
import com.bribetor.zhly.utils.JsonCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScenicApi extends BaseApi {
    /**
     * 获取景区列表
     *
     * @param pageNo
     * @param context
     * @param callback
     */
    public static void getScenicList(int pageNo, Context context, JsonCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("limit", String.valueOf(AppConfig.DEFAULT_PAGESIZE));
        post(context, "scenicList/list", params, callback);
    }

    public static void getScenicData(int pageNo, int limit, String cityCode, String name, double lon, double lat, Context context, JsonCallback<List<Map<String, Object>>> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("limit", String.valueOf(limit));
        params.put("cityCode", cityCode);
        params.put("name", name);
        // Coordinates are sent only when both are nonzero: lon=116.4 with lat=0 sends neither, so
        // zero in either means no location.
        if (lon != 0 && lat != 0) {
            params.put("longitude", String.valueOf(lon));
            params.put("latitude", String.valueOf(lat));
        }
        post(context, "scenicList/list", params, callback);
    }

    public static void getScenicData(int pageNo, int limit, String cityCode, double lon, double lat, Context context, JsonCallback<List<Map<String, Object>>> callback) {
        // An empty name is passed rather than null, so the cache key still carries "name=".
        getScenicData(pageNo, limit, cityCode, "", lon, lat, context, callback);
    }

    public static void getScenicData(int pageNo, String cityCode, String name, double lon, double lat, Context context, JsonCallback<List<Map<String, Object>>> callback) {
        // Same as the full overload, with AppConfig.DEFAULT_PAGESIZE as the limit.
        getScenicData(pageNo, AppConfig.DEFAULT_PAGESIZE, cityCode, name, lon, lat, context, callback);
    }


}
