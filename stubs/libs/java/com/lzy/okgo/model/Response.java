package com.lzy.okgo.model;

/** Stand-in for OkGo's reply holder (com.lzy.okgo, not served): the converted body or the failure. */
public final class Response<T> {

    private T body;
    private Throwable exception;
    private int code;

    public static <T> Response<T> success(T body, int code) {
        Response<T> r = new Response<>();
        r.body = body;
        r.code = code;
        return r;
    }

    public static <T> Response<T> error(Throwable exception, int code) {
        Response<T> r = new Response<>();
        r.exception = exception;
        r.code = code;
        return r;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public int code() {
        return code;
    }
}
