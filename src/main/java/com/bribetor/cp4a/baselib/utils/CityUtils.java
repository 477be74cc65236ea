/*
 * Keeps a cityId-to-city lookup table built from a bundled JSON asset and answers name and detail
 * queries from it. The map is filled when the single shared instance is first built, and each fill
 * also writes the whole map into SharedPreferences under "cityInfoAll". When the in-memory map is
 * empty, the lookup methods read that stored JSON back, merge it into the map, rewrite it and
 * retry, so later calls are served from memory.
 */
package com.bribetor.cp4a.baselib.utils;

import com.bribetor.cp4a.baselib.core.BaseApplication;
import com.bribetor.cp4a.baselib.model.ModelCityInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class CityUtils {


    private static final String CITY_URL = "http://nav.cityguide.example/webappService/gs/json/cityData.json";
    private static final String CityFileName = "allcity.json";
    /**
     * Insertion-ordered, so getList and getMap see cities in the order they appear in the asset
     * file; every lookup method reads this one map.
     */
    private LinkedHashMap<String, ModelCityInfo.CityBean> modelCityInfoHashMap = new LinkedHashMap<>();
    private static CityUtils cityUtils;

    public CityUtils() {

        initTotalCityList();
    }

    /**
     * Creates the instance lazily on first call; that construction reads the asset through
     * BaseApplication.sApp, so the application object must be set before this runs.
     */
    public static CityUtils getInstance() {
        if (cityUtils == null) {
            cityUtils = new CityUtils();
        }
        return cityUtils;
    }


    private void initTotalCityList() {
        // Clearing first makes a reload replace the table rather than add to it.
        modelCityInfoHashMap.clear();
        String cityStr = JsonReadUtil.getJsonStr(BaseApplication.sApp, CityFileName);
        ModelCityInfo cityinfo = JsonUtil.jsonToObject(cityStr, ModelCityInfo.class);

        if (!StringUtils.isObjectEmpty(cityinfo)) {
            for (int i = 0; i < cityinfo.getCity().size(); i++) {
                // A repeated cityId keeps its first position in the order but takes the later
                // entry's value, because putting an existing key into a LinkedHashMap does not
                // move it.
                modelCityInfoHashMap.put(cityinfo.getCity().get(i).getCityId(), cityinfo.getCity().get(i));
            }
        }
        // Runs even when parsing failed, so an empty map is stored too; a LinkedHashMap matches
        // none of SPUtils.put's typed branches and is saved as a JSON string.
        SPUtils.put("cityInfoAll", modelCityInfoHashMap);
    }


    public ModelCityInfo.CityBean getCityIdInfo(String cityId) {
        if (modelCityInfoHashMap != null && modelCityInfoHashMap.size() != 0) {
            return modelCityInfoHashMap.get(cityId);
        } else {
            Object obj = SPUtils.getObject("cityInfoAll", modelCityInfoHashMap.getClass());

            if (StringUtils.isObjectEmpty(obj)) {
                return null;
            }
            if (obj instanceof LinkedHashMap) {
                LinkedHashMap<String, ModelCityInfo.CityBean> tempMap = ((LinkedHashMap) obj);
                modelCityInfoHashMap.putAll(tempMap);
                SPUtils.put("cityInfoAll", tempMap);
                // After the merge the map is non-empty when the stored copy had entries, so this
                // call takes the in-memory branch.
                return getCityIdInfo(cityId);
            } else {
                return null;
            }
        }

    }

    /**
     * Returns "" for an empty id or when nothing is found. Like getCityIdInfo, it falls back to the
     * stored copy only when the whole map is empty.
     */
    public String getCityName(String cityId) {
        if (StringUtils.isObjectEmpty(cityId)) {
            return "";
        }
        if (modelCityInfoHashMap != null && modelCityInfoHashMap.size() != 0) {
            ModelCityInfo.CityBean temp = modelCityInfoHashMap.get(cityId);
            if (!StringUtils.isObjectEmpty(temp)) {
                return temp.getTitle();
            }
            return "";
        }
        Object object = SPUtils.getObject("cityInfoAll", modelCityInfoHashMap.getClass());
        if (StringUtils.isObjectEmpty(object)) {
            return "";
        } else {
            if (object instanceof LinkedHashMap) {
                LinkedHashMap<String, ModelCityInfo.CityBean> tempMap = ((LinkedHashMap) object);
                modelCityInfoHashMap.putAll(tempMap);
                SPUtils.put("cityInfoAll", tempMap);
                return getCityName(cityId);
            }
        }
        return "";
    }

    /**
     * Same steps as getCityName but returns the bean's English title; the result is "" for an
     * empty id, an unknown id, or no stored copy.
     */
    public String getCityEnTitle(String cityId) {
        if (StringUtils.isObjectEmpty(cityId)) {
            return "";
        }
        if (modelCityInfoHashMap != null && modelCityInfoHashMap.size() != 0) {
            ModelCityInfo.CityBean temp = modelCityInfoHashMap.get(cityId);
            if (!StringUtils.isObjectEmpty(temp)) {
                return temp.getEnTitle();
            }
            return "";
        }
        Object object = SPUtils.getObject("cityInfoAll", modelCityInfoHashMap.getClass());
        if (StringUtils.isObjectEmpty(object)) {
            return "";
        } else {
            if (object instanceof LinkedHashMap) {
                LinkedHashMap<String, ModelCityInfo.CityBean> tempMap = ((LinkedHashMap) object);
                modelCityInfoHashMap.putAll(tempMap);
                SPUtils.put("cityInfoAll", tempMap);
                return getCityEnTitle(cityId);
            }
        }
        return "";
    }

    /**
     * Returns the live field, not a copy, so a caller's changes alter what every lookup sees. An
     * empty map triggers one re-read of the asset; if that also yields nothing, the same empty map
     * comes back.
     */
    public LinkedHashMap<String, ModelCityInfo.CityBean> getMap() {
        if (!StringUtils.isObjectEmpty(modelCityInfoHashMap) && modelCityInfoHashMap.size() > 0) {
            return modelCityInfoHashMap;
        }
        initTotalCityList();

        if (!StringUtils.isObjectEmpty(modelCityInfoHashMap) && modelCityInfoHashMap.size() > 0) {
            return modelCityInfoHashMap;
        }
        return modelCityInfoHashMap;
    }

    /**
     * Builds a fresh list in key order; unlike getMap it never reloads, so an empty map gives an
     * empty list.
     */
    public List<ModelCityInfo.CityBean> getList() {
        List<ModelCityInfo.CityBean> temp = new ArrayList<>();
        if (!StringUtils.isObjectEmpty(modelCityInfoHashMap)) {
            Iterator<String> itr = modelCityInfoHashMap.keySet().iterator();
            while (itr.hasNext()) {
                temp.add(modelCityInfoHashMap.get(itr.next()));
            }
        }
        return temp;
    }

}
