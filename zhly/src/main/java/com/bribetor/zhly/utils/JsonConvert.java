/*
 * OkGo converter that turns an okhttp response into T. convertResponse settles the target type,
 * then sends plain classes to parseClass and other types, such as parameterized lists, to
 * parseType. For Gson targets, both stream the body through a JsonReader into Convert.
 */
package com.bribetor.zhly.utils;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T> {

    private Type type;
    private Class<T> clazz;
    
    public JsonConvert() {}
    
    public JsonConvert(Type type) {
    		this.type = type;
    }
    
    public JsonConvert(Class<T> clazz) {
    		this.clazz = clazz;
    }
    
    @Override
    public T convertResponse(Response response) throws Throwable {
    	// The order is a given Type, then a given Class, then the subclass's generic argument,
    	// which is cached in type for later calls.
    	if (type == null) {
            if (clazz != null) return parseClass(response, clazz);
            Type genType = getClass().getGenericSuperclass();
            type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }
    	
        if (type instanceof Class) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }
    }
    
    /**
     * 解析字节流
     */
    @SuppressWarnings("unchecked")
	private T parseClass(Response response, Class<?> classOfT) throws Exception {
        // A null class or a null body yields null rather than an exception.
        if (classOfT == null) return null;
        okhttp3.ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        
        // String, JSONObject and JSONArray read the whole body as text and return without Gson. A
        // body that is not valid JSON makes the org.json constructors throw.
        if (classOfT == String.class) {
            return (T) body.string();
        } else if (classOfT == JSONObject.class) {
            return (T) new JSONObject(body.string());
        } else if (classOfT == JSONArray.class) {
            return (T) new JSONArray(body.string());
        }
        
        // Gson consumes the body stream, and only then is the response closed.
        T data = Convert.fromJson(jsonReader, classOfT);
        response.close();
        
        return data;
    }
    
    /**
     * 解析字节流
     */
    private T parseType(Response response, Type typeOfT) throws Exception {
        if (typeOfT == null) return null;
        okhttp3.ResponseBody body = response.body();
        if (body == null) return null;
        
        JsonReader jsonReader = new JsonReader(body.charStream());
        T data = Convert.fromJson(jsonReader, typeOfT);
        response.close();
        
        return data;
    }
}
