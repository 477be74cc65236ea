/*
 * Requests a page of rural tour data. It does not extend BaseApi but calls its protected static
 * post directly, which Java allows because both classes share a package.
 */
package com.bribetor.zhly.api;

import android.content.Context;

import com.bribetor.zhly.AppConfig;
import com.bribetor.zhly.utils.JsonCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RuralApi {
    /**
     * 获取乡村游列表
     * @param pageNo 页码
     * @param context 上下文
     * @param callback 回调
     */
    public static void getRuralList(int pageNo, Context context, JsonCallback<List<Map>> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(AppConfig.DEFAULT_PAGESIZE));
        // Coordinates are always sent as "0"; the caller cannot supply a location here.
        params.put("lng", "0"); // 默认
        params.put("lat", "0"); // 默认
        BaseApi.post(context, "xcly/getData", params, callback);
    }
}
