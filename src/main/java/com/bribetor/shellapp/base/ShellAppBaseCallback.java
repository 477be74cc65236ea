/*
 * Adapts Retrofit's Callback to two abstract hooks. A successful HTTP response with a non-null
 * body goes to onSuccess. Everything else goes to onError with a message string, including non-2xx
 * codes, empty bodies and transport failures.
 */
package com.bribetor.shellapp.base;

import android.support.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 内容：网络访问统一处理回调<br>
 */
public abstract class ShellAppBaseCallback<T> implements Callback<T> {

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        final T body = response.body();
        if (response.isSuccessful() && body != null) {
            onSuccess(body);
        } else {
            onError(response.message());
        }
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        onError(t.getMessage());
    }

    protected abstract void onSuccess(T bean);

    protected abstract void onError(String errorInfo);
}
