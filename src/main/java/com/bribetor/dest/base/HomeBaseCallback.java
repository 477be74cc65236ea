/*
 * Retrofit callback that turns every outcome into one of two hooks: onSuccess with a non-null body
 * from a successful response, or onError with a message.
 */
package com.bribetor.dest.base;

import android.support.annotation.NonNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网络请求回调底层处理
 */
public abstract class HomeBaseCallback<T> implements Callback<T> {

	@Override
	public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
		T result = response.body();
		// A successful response with no body still goes to onError, so onSuccess never receives
		// null.
		if (response.isSuccessful() && result != null) {
			onSuccess(result);
		} else {
			onError(response.message());
		}
	}

	@Override
	public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
		// Network and conversion failures reach onError with the throwable's message, which may be
		// null.
		onError(t.getMessage());
	}

	protected abstract void onSuccess(T result);

	protected abstract void onError(String error);

}
