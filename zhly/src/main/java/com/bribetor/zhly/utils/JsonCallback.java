/*
 * OkGo callback base that adds a token parameter to each request when it starts and parses the
 * response body into T with JsonConvert.
 */
package com.bribetor.zhly.utils;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class JsonCallback<T> extends AbsCallback<T> {

	private Type type;
	private Class<T> clazz;
	
	public JsonCallback() {}
	
	public JsonCallback(Type type) {
		this.type = type;
	}
	
	public JsonCallback(Class<T> clazz) {
		this.clazz = clazz;
	}
	
	@Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        request.params("token", "YOUR_API_TOKEN");
    }
	
	@Override
	public T convertResponse(Response response) throws Throwable {
		// The target type comes from the Type constructor, else the Class constructor, else the
		// subclass's generic argument, cached in type. The last case needs a subclass with a
		// concrete T, such as new JsonCallback<Foo>() {}.
		if (type == null) {
            if (clazz != null) return new JsonConvert<T>(clazz).convertResponse(response);
            Type genType = getClass().getGenericSuperclass();
            type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }
        JsonConvert<T> convert = new JsonConvert<T>(type);
        return convert.convertResponse(response);
	}

}
