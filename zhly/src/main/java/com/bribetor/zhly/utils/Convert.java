/*
 * Routes all JSON parsing and serialising through one shared Gson instance, and pretty-prints JSON
 * with the Chuck library's JsonConvertor. Every fromJson and toJson overload forwards to the same
 * Gson, so changing how it is built changes all of them.
 */
package com.bribetor.zhly.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.readystatesoftware.chuck.internal.support.JsonConvertor;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {

	/**
	 * Holder class: the Gson is built when GsonHolder is first touched, which is on the first
	 * conversion, and JVM class initialization makes it a single instance.
	 */
	private static class GsonHolder {
		private static Gson gson = new Gson();
	}

	private static Gson create() {
		return GsonHolder.gson;
	}

	public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
		return create().fromJson(json, classOfT);
	}

	/**
	 * Takes a Type, so generic targets such as a List of some class can be parsed.
	 */
	public static <T> T fromJson(String json, Type typeOfT) {
		return create().fromJson(json, typeOfT);
	}
	
	public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
		return create().fromJson(reader, typeOfT);
	}

	public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
		return create().fromJson(json, classOfT);
	}

	public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
		return create().fromJson(json, typeOfT);
	}

	public static String toJson(Object src) {
		return create().toJson(src);
	}

	public static String toJson(Object src, Type typeOfSrc) {
		return create().toJson(src, typeOfSrc);
	}

	/**
	 * On any parse failure the caller gets the input string back unchanged instead of an
	 * exception.
	 */
	public static String formatJson(String jsonStr) {
		try {
			JsonParser parser = new JsonParser();
			JsonElement el = parser.parse(jsonStr);
			return JsonConvertor.getInstance().toJson(el);
		} catch (Exception e) {
		}
		return jsonStr;
	}
	
    /**
     * 格式化json
     */
    public static String formatJson(Object object) {
        try {
        		JsonParser parser = new JsonParser();
            JsonElement el = parser.parse(toJson(object));
            return JsonConvertor.getInstance().toJson(el);
        } catch (Exception e) {
            // Unlike the String overload, a failure here returns the exception message in place of
            // JSON.
            return e.getMessage();
        }
    }
}
