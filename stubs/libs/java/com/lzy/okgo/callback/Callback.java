package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Stand-in for OkGo's callback (com.lzy.okgo, not served). onStart runs on the calling thread
 * before the request is sent (it may add params); convertResponse runs on OkHttp's thread; the
 * others run on the main thread, onFinish last.
 */
public interface Callback<T> extends Converter<T> {
    /**
     * OkGo's Callback also declares uploadProgress and downloadProgress, which are absent here.
     */
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
