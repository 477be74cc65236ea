/*
 * Holds one server reply, made of a success flag, a message text and a payload of the caller's
 * type T; the fields have only getters, so their values arrive by deserialisation.
 */
package com.bribetor.zhly.model;

import java.io.Serializable;

/** Reply envelope of the mobile/index endpoints: {success, msg, data}. */
public class MonoResponse<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean success;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
