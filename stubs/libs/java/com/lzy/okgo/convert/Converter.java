package com.lzy.okgo.convert;

import okhttp3.Response;

/** Stand-in for OkGo's converter (com.lzy.okgo, not served): turns an OkHttp reply into T. */
public interface Converter<T> {
    T convertResponse(Response response) throws Throwable;
}
