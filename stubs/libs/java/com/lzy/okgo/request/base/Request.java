package com.lzy.okgo.request.base;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cache.CacheStore;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.RequestBody;

/**
 * Stand-in for OkGo's request builder (com.lzy.okgo, not served). execute() calls onStart, sends
 * the request with the OkGo client, converts a 2xx reply with the callback, stores it under the
 * cache key when the cache mode asks for it, and delivers onSuccess; a failure (I/O, non-2xx or a
 * conversion error) delivers onCacheSuccess with the stored reply under REQUEST_FAILED_READ_CACHE,
 * else onError. onFinish follows either way. Params with a null value are not sent.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, File> files = new LinkedHashMap<>();
    private Object tag;
    private String cacheKey;
    private CacheMode cacheMode;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        // The tag is only stored; nothing here reads it. In OkGo, the tag lets cancelTag find and
        // cancel the request.
        this.tag = tag;
        return (R) this;
    }

    public R cacheKey(String key) {
        this.cacheKey = key;
        return (R) this;
    }

    public R cacheMode(CacheMode mode) {
        this.cacheMode = mode;
        return (R) this;
    }

    public R params(Map<String, String> map, boolean... isReplace) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                params(e.getKey(), e.getValue(), isReplace);
            }
        }
        return (R) this;
    }

    /**
     * isReplace is ignored here, so a later value for the same key always replaces the earlier
     * one. OkGo keeps both values when isReplace is false.
     */
    public R params(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, File file) {
        files.put(key, file);
        return (R) this;
    }

    protected abstract okhttp3.Request build();

    protected abstract RequestBody body();

    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        final OkGo okGo = OkGo.getInstance();
        final CacheMode mode = cacheMode != null ? cacheMode : CacheMode.NO_CACHE;
        // The default key here is the bare url. A GET to the same url with page=1 and with page=2
        // therefore shares one stored reply. OkGo's default key is the url with its params
        // appended.
        final String key = cacheKey != null ? cacheKey : url;
        final Context context = okGo.getContext();
        okGo.getOkHttpClient().newCall(build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(e, 0);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    if (!raw.isSuccessful()) {
                        raw.close();
                        failed(new IOException("HTTP " + raw.code()), raw.code());
                        return;
                    }
                    T body = callback.convertResponse(raw);
                    if (mode == CacheMode.REQUEST_FAILED_READ_CACHE && context != null) {
                        CacheStore.put(context, key, body);
                    }
                    deliver(Response.success(body, raw.code()), false);
                } catch (Throwable t) {
                    failed(t, raw.code());
                }
            }

            private void failed(Throwable t, int code) {
                if (mode == CacheMode.REQUEST_FAILED_READ_CACHE && context != null) {
                    Object cached = CacheStore.get(context, key);
                    if (cached != null) {
                        deliver(Response.success((T) cached, code), true);
                        return;
                    }
                }
                deliver(Response.<T>error(t, code), false);
            }

            private void deliver(final Response<T> response, final boolean fromCache) {
                okGo.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.getException() != null) {
                            callback.onError(response);
                        } else if (fromCache) {
                            callback.onCacheSuccess(response);
                        } else {
                            callback.onSuccess(response);
                        }
                        callback.onFinish();
                    }
                });
            }
        });
    }
}
