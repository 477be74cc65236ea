/*
 * Requests a page of travel lines with optional city code and name filters. The short overload
 * passes null for both; the parameters match TicketApi's list call, only the endpoint differs.
 */
package com.bribetor.zhly.api;

import android.content.Context;

import com.bribetor.zhly.AppConfig;
import com.bribetor.zhly.utils.JsonCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TravelLineApi extends BaseApi {

    public static void getTravelLineList(int pageNo, Context context, JsonCallback callback) {
        // The raw JsonCallback goes to the typed overload through an unchecked conversion.
        getTravelLineList(pageNo, null, null, context, callback);
    }

    public static void getTravelLineList(int pageNo, String cityCode, String name, Context context, JsonCallback<List<Map<String, Object>>> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(AppConfig.DEFAULT_PAGESIZE));
        params.put("cityCode", cityCode);
        params.put("name", name);
        post(context, "travelline/asynLineList", params, callback);
    }
}
