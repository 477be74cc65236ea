/*
 * Requests a page of scenic ticket listings, optionally filtered by city code and name. The
 * three-argument overload passes null for both filters and takes an untyped JsonCallback.
 */
package com.bribetor.zhly.api;

import android.content.Context;

import com.bribetor.zhly.AppConfig;
import com.bribetor.zhly.utils.JsonCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TicketApi extends BaseApi {

    public static void getTicketList(int pageNo, Context context, JsonCallback callback) {
        getTicketList(pageNo, null, null, context, callback);
    }

    /**
     * 获取景区门票列表
     *
     * @param pageNo
     * @param cityCode
     * @param name
     * @param context
     * @param callback
     */
    public static void getTicketList(int pageNo, String cityCode, String name, Context context, JsonCallback<List<Map<String, Object>>> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(AppConfig.DEFAULT_PAGESIZE));
        // Null filters are put into the map as they are; toParams then writes them as "name=" or
        // "cityCode=" in the cache key.
        params.put("name", name);
        params.put("cityCode", cityCode);
        post(context, "ticket/asynTicketList", params, callback);
    }

}
