package com.bribetor.zhly.utils;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Response envelope with a success flag, a message and a data map. Its typed getters read data
 * through a MapConverter.
 */
public class ResponseBody implements Serializable {

	/**
	 * Fixed so that serialized instances stay compatible as fields change.
	 */
	private static final long serialVersionUID = -2408588712560584163L;
	
	private String success;
	private String msg;
	private Map<String, Object> data = new LinkedHashMap<String, Object>();
	
	/**
	 * Starts bound to the same map as data.
	 */
	private MapConverter<Object> converter = new MapConverter<Object>(data);
	
	public ResponseBody() {
		setConverter();
	}
	
	public ResponseBody(String success, String msg) {
		this.success = success;
		this.msg = msg;
	}
	
	/**
	 * Rebinds the converter to the current data map, but only while the converter's map is empty.
	 * A non-empty map stays bound.
	 */
	private void setConverter() {
		if (converter.getData().size() == 0) {
			this.converter = new MapConverter<Object>(data);
		}
	}
	
	public ResponseBody(String success, String msg, Map<String, Object> data) {
		this(success, msg);
		// A null map keeps the default empty LinkedHashMap. A given map is bound to the converter
		// too, so writes and reads go to it from the start.
		if (data != null)
			setData(data);
	}
	
	public String getSuccess() {
		return success;
	}
	
	public void setSuccess(String success) {
		this.success = success;
	}
	
	public String getMsg() {
		return msg;
	}
	
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	public Map<String, Object> getData() {
		return data;
	}
	
	public void setData(Map<String, Object> data) {
		// Keeps the converter and data pointing at the same map.
		this.converter.setData(data);
		this.data = data;
	}
	
	/**
	 * Writes go to the converter's map. That is data, except on a body Gson filled, whose
	 * converter stays on the first map until a getter rebinds it.
	 */
	public void setParameter(String key, Object value) {
		converter.setParameter(key, value);
	}
	
	public void setParameters(Map<String, Object> data) {
		converter.setParameters(data);
	}
	
	public Object getParameter(String key) {
		this.setConverter();
		return converter.getParameter(key);
	}
	
	public Object getParameter(String key, Object defaultValue) {
		this.setConverter();
		return converter.getParameter(key, defaultValue);
	}
	
	public Integer getInteger(String key) {
		this.setConverter();
		return converter.getInteger(key);
	}
	
	public Long getLong(String key) {
		this.setConverter();
		return converter.getLong(key);
	}
	
	public Float getFloat(String key) {
		this.setConverter();
		return converter.getFloat(key);
	}
	
	public Double getDouble(String key) {
		this.setConverter();
		return converter.getDouble(key);
	}
	
	public Byte getByte(String key) {
		this.setConverter();
		return converter.getByte(key);
	}
	
	public String getString(String key) {
		this.setConverter();
		return converter.getString(key);
	}
	
	public Map<String, String> getMap(String key) {
		this.setConverter();
		return converter.getMap(key);
	}
	
	public List<Map<String, Object>> getList(String key) {
		this.setConverter();
		return converter.getList(key);
	}
	
}
