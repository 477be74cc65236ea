/*
 * Maps facility codes to facility names through one static table, which getInstance fills lazily.
 * Callers get the instance with getInstance and then look names up with getMapVaule.
 */
package com.bribetor.home.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 设施编码与设施名称的对应
 */
public class HomeStringMapUtils {

    private static Map<String, String> stringStringMap = new HashMap<>();

    private static HomeStringMapUtils homeStringMapUtils = null;

    public static HomeStringMapUtils getInstance() {
        if (homeStringMapUtils == null) {
            homeStringMapUtils = new HomeStringMapUtils();
        }
        // The table is filled on the first getInstance call, and again whenever it is found empty.
        // Calling getInstance before lookups is what guarantees the entries are present.
        if (stringStringMap.isEmpty()) {
            initMap();
        }
        return homeStringMapUtils;
    }

    private static void initMap() {
        // The table is cleared before filling, so refilling never leaves stale entries.
        stringStringMap.clear();
        stringStringMap.put("11", "停车场");
        stringStringMap.put("12", "包厢");
        stringStringMap.put("13", "观景台");
        stringStringMap.put("14", "无线网络");
        stringStringMap.put("15", "采摘园");
        stringStringMap.put("21", "空调");
        stringStringMap.put("22", "电视");
        stringStringMap.put("23", "暖气");
        stringStringMap.put("24", "免费接送");
        stringStringMap.put("25", "拖鞋");
        stringStringMap.put("26", "全天热水");
        stringStringMap.put("27", "热水壶");
        stringStringMap.put("31", "自动麻将");
        stringStringMap.put("32", "KTV");
    }

    public String getMapVaule(String key) {
        // A known code returns its name, so "14" yields "无线网络". An unknown code such as "99", or a
        // null key, returns an empty string rather than null.
        if (stringStringMap.containsKey(key)) {
            return stringStringMap.get(key);
        } else {
            return "";
        }
    }
}
