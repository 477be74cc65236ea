/*
 * Requests one page of guide list data from the GMP service, sending the page number and the
 * app-wide default page size through the cached post helper.
 */
package com.bribetor.zhly.api;

import android.content.Context;

import com.bribetor.zhly.AppConfig;
import com.bribetor.zhly.utils.JsonCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuideApi extends BaseApi {
    /**
     * 获取攻略列表
     * @param pageNo 页码
     * @param context 上下文
     * @param callback 回调
     */
    public static void getIndexGuideList(int pageNo, Context context, JsonCallback<List<Map>> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(AppConfig.DEFAULT_PAGESIZE));
        // pageNo and pageSize also make up the cache key.
        post(context, "getIndexGuide", params, callback);
    }
}
