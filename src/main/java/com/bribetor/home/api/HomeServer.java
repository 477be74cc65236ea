package com.bribetor.home.api;

import com.bribetor.dest.base.HomeBaseCallback;
import com.bribetor.home.model.CityNotesTagsBean;
import com.bribetor.home.model.HomeBanner;
import com.bribetor.home.model.HomeCloverBean;
import com.bribetor.home.model.HomeHotDest;
import com.bribetor.home.model.HomeIcon;
import com.bribetor.home.model.HomeLabels;
import com.bribetor.home.model.HomePanorama;
import com.bribetor.home.model.HomePlayRecommendBean;
import com.bribetor.home.model.HomeRecommend;
import com.bribetor.home.model.HomeSurroundData;
import com.bribetor.home.model.HomeVillageBean;
import com.bribetor.home.model.HomeVillageTwoBean;
import com.bribetor.home.model.HomeVpAgritainment;
import com.bribetor.home.model.HomeVpChoice;
import com.bribetor.home.model.HomeVpGuide;
import com.bribetor.home.model.HomeVpLine;
import com.bribetor.home.model.HomeVpTicket;
import com.bribetor.http.core.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Callback;

public class HomeServer {

    /**
     * Base URLs end with '/' so the relative paths in HomeApi resolve beneath them. Search and CMS
     * calls use basePostUrl_60, ticket and line lists use basePostUrl_125, and JSON files and the
     * banner use baseGetUrl.
     */
    private static String baseGetUrl = "http://nav.tour.example/";
    private static String basePostUrl_60 = "http://203.0.113.214:8090/";
    private static String basePostUrl_125 = "http://203.0.113.21:8090/";
    /**
     * Sent as the kind query parameter to findListByKind.
     */
    private static String HomePanoramaKind = "QJ";
    /**
     * @describe 游记 推荐
     */
    public static void getRecommend(Callback<HomeRecommend> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("indexName", "wtcp-note");
        // Only documents tagged 首推, highest sortNum first. The page entry "0,5" follows the
        // "pageNo,pageSize" form used below, so this asks for five items from page 0.
        params.put("esJsonQuery", "[{\"name\":\"tags\",\"value\":\"首推\",\"filter\":\"must\",\"type\":\"term\"},{\"name\":\"sortNum\",\"value\":\"desc\",\"type\":\"sort\"},{\"value\":\"0,5\",\"type\":\"page\"}]");
        // enqueue runs asynchronously, so this method returns before any response, and the result
        // or failure reaches only the callback.
        HttpRequest.with(HomeApi.class, basePostUrl_60)
                .getRecommend(params)
                .enqueue(callback);
    }
    public static void getHotDest(Callback<ArrayList<HomeHotDest>> callback) {
        // An empty map adds no query string, so the request is for the bare JSON file.
        HashMap<String, String> params = new HashMap<>();
        HttpRequest.with(HomeApi.class,baseGetUrl)
                .getHotDest(params)
                .enqueue(callback);
    }

    public static void getPanorama(Callback<HomePanorama> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("kind", HomePanoramaKind);
        HttpRequest.with(HomeApi.class,basePostUrl_60)
                .getPanorama(params)
                .enqueue(callback);
    }
    public static void getVision(Callback<CityNotesTagsBean> callback) {
        HashMap<String, String> params = new HashMap<>();
        HttpRequest.with(HomeApi.class,baseGetUrl)
                .getVision(params)
                .enqueue(callback);
    }

    /**
     * @describe 首页 轮播 海报
     */
    public static void getBanner(String adType,Callback<ArrayList<HomeBanner>> callback){
        HashMap<String, String> params = new HashMap<>();
        // The adType argument is sent under the key cityCode.
        params.put("cityCode",adType);
        HttpRequest.with(HomeApi.class,baseGetUrl)
                .getBanner(params)
                .enqueue(callback);
    }

    /**
     * @describe 首页 三叶草
     */
    public static void getHomeClover(Callback<ArrayList<HomeCloverBean>> callback){
        HashMap<String, String> params = new HashMap<>();
        HttpRequest.with(HomeApi.class,baseGetUrl)
                .getHomeClover(params)
                .enqueue(callback);
    }
    /**
     * @describe 首页 标签
     */
    public static void getLabels(Callback<ArrayList<HomeLabels>> callback){
        HashMap<String, String> params = new HashMap<>();
        HttpRequest.with(HomeApi.class,baseGetUrl)
                .getLabels(params)
                .enqueue(callback);
    }
    /**
     * @describe 首页 icon
     */
    public static void getIcons(HomeBaseCallback<ArrayList<HomeIcon>> callback){
        HashMap<String, String> params = new HashMap<>();
        HttpRequest.with(HomeApi.class,baseGetUrl)
                .getIcons(params)
                .enqueue(callback);
    }
    /**
     * @describe 首页 周边景点
     */
    public static void getSurroundData(double lng,double lat,Callback<HomeSurroundData> callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("indexName","wtcp-bic");
        // Latitude goes into value1 and longitude into value2, the reverse of the parameter order.
        // Locale.CHINA keeps '.' as the decimal mark and %.6f gives six places, so lng 103.8, lat
        // 36.06 yields value1 36.060000, value2 103.800000, written unquoted as JSON numbers.
        params.put("esJsonQuery", String.format(Locale.CHINA,
                "[{\"name\":\"bType\",\"value\":\"3001\",\"filter\":\"must\",\"type\":\"term\"}"+
                        ",{\"name\":\"issue\",\"value\":\"1\",\"filter\":\"must\",\"type\":\"term\"}"+
                        ",{\"name\":\"geoPoint\",\"value\":\"asc\",\"value1\":%.6f,\"value2\":%.6f,\"type\":\"geoSort\"}"+
                        ",{\"value\":\"0,5\",\"type\":\"page\"}]",lat, lng));
        HttpRequest.with(HomeApi.class,basePostUrl_60)
                .getSurroundData(params)
                .enqueue(callback);
    }

    /**
     * @describe 首页 选做 推荐
     */
    public static void getHomeVpChoice(int pageNo,int pageSize,Callback<HomeVpChoice> callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("indexName","wtcp-note");
        // The page entry has the form "pageNo,pageSize", so pageNo 2, pageSize 10 gives "2,10".
        // Only paging is sent, with no term or sort filter.
        params.put("esJsonQuery", String.format("[{\"value\":\"%d,%d\",\"type\":\"page\"}]",pageNo,pageSize));
        HttpRequest.with(HomeApi.class,basePostUrl_60)
                .getHomeVpChoice(params)
                .enqueue(callback);
    }

    /**
     * @describe 首页 游在线 游秘境
     */
    public static void getHomeVpGuide(int pageNo,int pageSize,Callback<HomeVpGuide> callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("indexName","wtcp-bic");
        params.put("esJsonQuery", String.format("[{\"name\":\"bType\",\"value\":\"3001\",\"filter\":\"must\",\"type\":\"term\"}"
                +",{\"name\":\"issue\",\"value\":\"1\",\"filter\":\"must\",\"type\":\"term\"},"+
                "{\"name\":\"sort\",\"value\":\"desc\",\"type\":\"sort\"},"+
                "{\"value\":\"%d,%d\",\"type\":\"page\"}]}",pageNo,pageSize));
        HttpRequest.with(HomeApi.class,basePostUrl_60)
                .getHomeVpGuide(params)
                .enqueue(callback);
    }
    /**
     * @describe 首页 游在线 农家乐
     */
    public static void getHomeVpAgritainment(int pageNo,int pageSize,Callback<HomeVpAgritainment> callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("indexName","wtcp-bic");
        // bType 3004, without the issue filter that getSurroundData and getHomeVpGuide apply.
        params.put("esJsonQuery", String.format("[{\"name\":\"bType\",\"value\":\"3004\",\"filter\":\"must\",\"type\":\"term\"}"
                +",{\"name\":\"sort\",\"value\":\"desc\",\"type\":\"sort\"},"+
                "{\"value\":\"%d,%d\",\"type\":\"page\"}]",pageNo,pageSize));
        HttpRequest.with(HomeApi.class,basePostUrl_60)
                .getHomeVpAgritainment(params)
                .enqueue(callback);
    }
    /**
     * @describe 首页 门票列表
     */
    public static void getHomeVpTicket(int page, int size, Callback<HomeVpTicket> callback){
        HashMap<String, String> params = new HashMap<>();
        // Counts go as decimal strings. No bound is checked here, so zero or negative values reach
        // the server unchanged.
        params.put("pageNo", "" + page);
        params.put("pageSize", "" + size);
        HttpRequest.with(HomeApi.class,basePostUrl_125)
                .getHomeTicket(params)
                .enqueue(callback);
    }
    /**
     * @describe 首页 大家说 地跑线路
     */
    public static void getHomeVpLine(int page, int size, Callback<HomeVpLine> callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", "" + page);
        params.put("pageSize", "" + size);
        HttpRequest.with(HomeApi.class,basePostUrl_125)
                .getHomeLine(params)
                .enqueue(callback);
    }

    /**
     * @describe 首页 海报 推荐
     */
    public static void getPlayRecommend(Callback<HomePlayRecommendBean> callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("indexName", "wtcp-note");
        // Same query as getRecommend but with page "0,3", so at most three items.
        params.put("esJsonQuery", "[{\"name\":\"tags\",\"value\":\"首推\",\"filter\":\"must\",\"type\":\"term\"},{\"name\":\"sortNum\",\"value\":\"desc\",\"type\":\"sort\"},{\"value\":\"0,3\",\"type\":\"page\"}]");
        HttpRequest.with(HomeApi.class,basePostUrl_60)
                .getPlayRecommend(params)
                .enqueue(callback);
    }
    /**
     * @describe 首页村镇游
     */
    public static void getVillage(Callback<HomeVillageBean> callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("indexName","wtcp-bic");
        // bType 3010 with a fixed first page of seven items; there are no paging arguments.
        params.put("esJsonQuery","[{\"name\":\"bType\",\"value\":\"3010\",\"filter\":\"must\",\"type\":\"term\"},{\"name\":\"sort\",\"value\":\"desc\",\"type\":\"sort\"},{\"value\":\"0,7\",\"type\":\"page\"}]");
        HttpRequest.with(HomeApi.class,basePostUrl_60)
                .getVillage(params)
                .enqueue(callback);
    }
    /**
     * @describe 按类型和 id 查询资源列表
     */
    public static void getVillageTwo(String type,String ids,Callback<HomeVillageTwoBean> callback){
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("ids", ids);
        // Sent as GET query parameters on the same host as the search calls; type and ids pass
        // through as given.
        HttpRequest.with(HomeApi.class,basePostUrl_60)
                .getVillageTwo(params)
                .enqueue(callback);
    }

}
