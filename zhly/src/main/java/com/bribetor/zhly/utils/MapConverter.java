/*
 * Wraps a String-keyed map and reads its values out as typed results. Each typed getter goes
 * through getParameter and returns null for a missing key or a null value. Otherwise it parses the
 * value's toString(), so the stored object need not already have the target type.
 */
package com.bribetor.zhly.utils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**转换器,可从Map<String,T>中获取数据
 */
public class MapConverter<T> implements Serializable {
	
	/**
	 * Held by reference, not copied, so writes through this class change the caller's map. A null
	 * map makes the accessors throw NullPointerException.
	 */
	private Map<String, T> data = null;
	
	public MapConverter(Map<String, T> data) {
		this.data = data;
	}
	
	/**
	 * 设置参数
	 */
	public void setParameter(String key, T value) {
		data.put(key, value);
	}
	
	/**
	 * 批量设置参数
	 */
	public void setParameters(Map<String, T> data) {
		this.data.putAll(data);
	}
	
	/**
	 * 获取参数
	 */
	public Object getParameter(String key) {
		return data.get(key);
	}
	
	/**
	 * 获取参数,无则返回默认值
	 */
	public Object getParameter(String key, Object defaultValue) {
		// A key present with a null value counts as missing, so the default is returned.
		if (data.containsKey(key) && data.get(key) != null) {
			return data.get(key);
		}
		return defaultValue;
	}
	
	/**
	 * 获取整数参数,无则返回null
	 */
	public Integer getInteger(String key) {
		Object obj = getParameter(key);
		if (obj == null) return null;
		// Parse errors surface as NumberFormatException: a stored Double 3.0 gives the text "3.0",
		// which Integer.parseInt rejects.
		return Integer.parseInt(obj.toString());
	}
	
	public Long getLong(String key) {
		Object obj = getParameter(key);
		if (obj == null) return null;
		return Long.parseLong(obj.toString());
	}
	
	public Float getFloat(String key) {
		Object obj = getParameter(key);
		if (obj == null) return null;
		return Float.parseFloat(obj.toString());
	}
	
	public Double getDouble(String key) {
		Object obj = getParameter(key);
		if (obj == null) return null;
		return Double.parseDouble(obj.toString());
	}
	
	public Byte getByte(String key) {
		Object obj = getParameter(key);
		if (obj == null) return null;
		return Byte.parseByte(obj.toString());
	}
	
	public String getString(String key) {
		Object obj = getParameter(key);
		if (obj == null) return null;
		return obj.toString();
	}
	
	@SuppressWarnings("unchecked")
	public Map<String, String> getMap(String key) {
		Object obj = getParameter(key);
		if (obj == null) return null;
		// The cast checks only that the value is a Map, not its key and value types, so a wrong
		// entry type fails later, where an entry is read.
		return (Map<String, String>) obj;
	}
	
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> getList(String key) {
		Object obj = getParameter(key);
		if (obj == null) return null;
		return (List<Map<String, Object>>) obj;
	}
	
	public Map<String, T> getData() {
		return data;
	}
	
	public void setData(Map<String, T> data) {
		this.data = data;
	}
}
