/*
 * Fetches startup data by posting the platform name and the installed version code to the
 * "mobile/upload" path on the GMP service.
 */
package com.bribetor.zhly.api;

import android.content.Context;

import com.bribetor.zhly.utils.JsonCallback;
import com.bribetor.zhly.utils.TDevice;

import java.util.HashMap;
import java.util.Map;

public class WelcomeApi extends BaseApi {
    /**
     * 携带系统类型和版本号请求启动数据
     *
     * @param context
     * @param callback
     */
    public static void getIndex(Context context, JsonCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("system", "android");
        // The version code is sent as its string form, so it also becomes part of the cache key.
        params.put("version", String.valueOf(TDevice.getVersionCode()));
        BaseApi.post(context, "mobile/upload", params, callback);
    }
}
