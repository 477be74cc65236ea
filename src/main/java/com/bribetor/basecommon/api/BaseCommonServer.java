/*
 * Builds search queries as JSON text and posts them through HttpRequest.with and BaseCommonApi;
 * each method hands its callback to enqueue and returns at once. A query is a JSON array of clause
 * objects: filters, then an optional sort, then a page clause. SCENIC, SORT and KEY end with a
 * comma so they can be joined freely, while PAGE has none and must stay last for the array to
 * close as valid JSON.
 */
package com.bribetor.basecommon.api;

import com.bribetor.basecommon.bean.HomeSPFBean;
import com.bribetor.basecommon.bean.SearchHotBean;
import com.bribetor.basecommon.bean.SearchPageBean;
import com.bribetor.basecommon.bean.SearchRaidersBean;
import com.bribetor.basecommon.bean.SearchTravelBean;
import com.bribetor.http.core.HttpRequest;

import java.util.HashMap;
import java.util.Locale;

import retrofit2.Callback;

/**
 * 搜索和景点的服务请求 (doc/search, on the same host as DestServer's queries)
 */
public class BaseCommonServer {

    private static String basePostUrl_60 = "http://203.0.113.20:8090/";

    //已发布的景点
    private static final String SCENIC = "{\"name\":\"bType\",\"value\":\"3001\",\"filter\":\"must\",\"type\":\"term\"}," +
            "{\"name\":\"issue\",\"value\":\"1\",\"filter\":\"must\",\"type\":\"term\"},";
    private static final String SORT = "{\"name\":\"sort\",\"value\":\"desc\",\"type\":\"sort\"},";
    /**
     * The two %d slots take the caller's page and size in that order; getScenicSpot passes 0 and
     * 20, giving the value "0,20".
     */
    private static final String PAGE = "{\"value\":\"%d,%d\",\"type\":\"page\"}";
    //搜索词: 标题中含有的短语
    private static final String KEY = "{\"name\":\"title\",\"value\":\"%s\",\"filter\":\"must\",\"type\":\"match_phrase\"},";

    /**
     * Scenic spots of a city (areaCode starting with code), or for "0000" (热门推荐) the top
     * scenic spots of every city.
     */
    public static void getScenicSpot(String code, Callback<HomeSPFBean> callback) {
        // For "0000" the area clause is empty, so only the SCENIC filters apply; any other code,
        // such as "6201", adds an areaCode prefix clause that matches every code starting with it.
        String area = "0000".equals(code) ? "" : String.format(Locale.CHINA,
                "{\"name\":\"areaCode\",\"value\":\"%s\",\"filter\":\"must\",\"type\":\"prefix\"},", code);
        HttpRequest.with(BaseCommonApi.class, basePostUrl_60)
                .getScenicSpot(query("wtcp-bic", "[" + SCENIC + area + SORT + String.format(Locale.CHINA, PAGE, 0, 20) + "]"))
                .enqueue(callback);
    }

    public static void getSearchHot(int page, int size, Callback<SearchHotBean> callback) {
        HttpRequest.with(BaseCommonApi.class, basePostUrl_60)
                .getSearchHot(query("wtcp-bic", String.format(Locale.CHINA, "[" + SCENIC + SORT + PAGE + "]", page, size)))
                .enqueue(callback);
    }

    /**
     * 景区
     */
    public static void getSearchAll(int page, int size, String key, String indexName, Callback<SearchPageBean> callback) {
        // Only KEY holds %s and only PAGE holds %d, and KEY comes first, so key, page and size
        // line up; putting PAGE ahead of KEY would make String.format throw
        // IllegalFormatConversionException.
        HttpRequest.with(BaseCommonApi.class, basePostUrl_60)
                .getSearchPage(query(indexName, String.format(Locale.CHINA, "[" + SCENIC + KEY + SORT + PAGE + "]", key, page, size)))
                .enqueue(callback);
    }

    /**
     * 农家乐
     */
    public static void getSearchfarme(int page, int size, String key, String indexName, Callback<SearchPageBean> callback) {
        // Filters on bType 3004 alone, without the issue clause that SCENIC adds.
        HttpRequest.with(BaseCommonApi.class, basePostUrl_60)
                .getSearchPage(query(indexName, String.format(Locale.CHINA, "[{\"name\":\"bType\",\"value\":\"3004\",\"filter\":\"must\",\"type\":\"term\"},"
                        + KEY + SORT + PAGE + "]", key, page, size)))
                .enqueue(callback);
    }

    /**
     * 攻略
     */
    public static void getSearchRaiders(int page, int size, String key, String indexName, Callback<SearchRaidersBean> callback) {
        // No type filter and no sort clause, so hits come back in the server's own order.
        HttpRequest.with(BaseCommonApi.class, basePostUrl_60)
                .getSearchRaiders(query(indexName, String.format(Locale.CHINA, "[" + KEY + PAGE + "]", key, page, size)))
                .enqueue(callback);
    }

    /**
     * 游记
     */
    public static void getSearchTravel(int page, int size, String key, String indexName, Callback<SearchTravelBean> callback) {
        // Sorts on sortNum in place of the SORT clause.
        HttpRequest.with(BaseCommonApi.class, basePostUrl_60)
                .getSearchTravel(query(indexName, String.format(Locale.CHINA,
                        "[" + KEY + "{\"name\":\"sortNum\",\"value\":\"desc\",\"type\":\"sort\"}," + PAGE + "]", key, page, size)))
                .enqueue(callback);
    }

    private static HashMap<String, String> query(String indexName, String esJsonQuery) {
        HashMap<String, String> map = new HashMap<>();
        map.put("indexName", indexName);
        map.put("esJsonQuery", esJsonQuery);
        return map;
    }
}
