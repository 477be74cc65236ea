/*
 * Declares the Retrofit endpoints behind the destination screens. Each method returns an unstarted
 * Call that DestServer fills with a parameter map, binds to a base URL and enqueues. The GET
 * methods send the map as query parameters, while the form-encoded POST methods send it as form
 * fields. Nine POST methods share one search path and differ only in their result type, so the
 * query each one runs comes entirely from the fields the caller supplies.
 */
package com.bribetor.dest.api;

import com.bribetor.dest.model.AdmissionTicketBean;
import com.bribetor.dest.model.BeanMustPlay;
import com.bribetor.dest.model.BeanNextStation;
import com.bribetor.dest.model.BeanPeriphery;
import com.bribetor.dest.model.BeanSpecialSale;
import com.bribetor.dest.model.BeanTopImg;
import com.bribetor.dest.model.BeanTopTravel;
import com.bribetor.dest.model.BeanWeather;
import com.bribetor.dest.model.CityNotesTagsBean;
import com.bribetor.dest.model.DestCityIcon;
import com.bribetor.dest.model.DestSearchBean;
import com.bribetor.dest.model.DestThemeBean;
import com.bribetor.dest.model.GuideBean;
import com.bribetor.dest.model.PlayOneBean;
import com.bribetor.dest.model.PlayThereBean;
import com.bribetor.dest.model.PlayTwoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Because the search methods hit the same path, calling one instead of another changes only which
 * bean the response body is converted into, not the request itself. GET methods given an empty
 * map, such as the city icon and city tag lookups, send no query string. getPlayThere always
 * requests a path ending in a fixed segment, with any destination added by the caller as a query
 * parameter. Every method takes a HashMap rather than a Map, so callers must build one.
 */
public interface DestApi {
    /**
     * 特价门票
     */
    @GET("api/ticket/list")
    Call<BeanSpecialSale> getSpeciaSale(@QueryMap HashMap<String, String> map);

    /**
     * 城市图标
     */
    @GET("webappService/gs/json/cityMenu.json")
    Call<DestCityIcon> getCityIcons(@QueryMap HashMap<String, String> map);

    /**
     * 门票预订
     */
    @GET("api/line/list")
    Call<AdmissionTicketBean> getAdmissionTicket(@QueryMap HashMap<String, String> map);

    /**
     * 来玩
     */
    @FormUrlEncoded
    @POST("api/wtcp-kb/pub/doc/search")
    Call<PlayOneBean> getPlayOne(@FieldMap HashMap<String, String> map);

    /**
     * 旅游攻略四图模块
     */
    @FormUrlEncoded
    @POST("api/wtcp-kb/pub/doc/search")
    Call<PlayTwoBean> getPlayTwo(@FieldMap HashMap<String, String> map);

    /**
     * 天气
     */
    @GET("webappService/weather/getWeather")
    Call<BeanWeather> getWeather(@QueryMap HashMap<String, String> map);

    /**
     * 下一站
     */
    @GET("webappService/gs/json/cityData.json")
    Call<ArrayList<BeanNextStation>> getNextStation(@QueryMap HashMap<String, String> map);

    /**
     * 游玩攻略第一部分加载顶图
     */
    @FormUrlEncoded
    @POST("api/wtcp-kb/pub/doc/search")
    Call<BeanTopImg> getTopImg(@FieldMap HashMap<String, String> map);

    /**
     * 游玩攻略第二部分加载不可错过
     */
    @FormUrlEncoded
    @POST("api/wtcp-kb/pub/doc/search")
    Call<BeanMustPlay> getMustPlay(@FieldMap HashMap<String, String> map);

    /**
     * 游玩攻略第三部分加载列表
     */
    @FormUrlEncoded
    @POST("api/wtcp-kb/pub/doc/search")
    Call<GuideBean> getGuide(@FieldMap HashMap<String, String> map);

    /**
     * 周边
     */
    @FormUrlEncoded
    @POST("api/wtcp-kb/pub/doc/search")
    Call<BeanPeriphery> getPeriphery(@FieldMap HashMap<String, String> map);

    /**
     * 搜索
     */
    @FormUrlEncoded
    @POST("api/wtcp-kb/pub/doc/search")
    Call<DestSearchBean> getSearchData(@FieldMap HashMap<String, String> map);

    /**
     * 主题游
     */
    @FormUrlEncoded
    @POST("api/wtcp-kb/pub/doc/search")
    Call<DestThemeBean> getThemeTravrls(@FieldMap HashMap<String, String> map);

    /**
     * 去那玩
     */
    @GET("GuideReserve/home/wellGuide/10")
    Call<List<PlayThereBean>> getPlayThere(@QueryMap HashMap<String, String> map);

    /**
     * 攻略顶部推荐
     */
    @FormUrlEncoded
    @POST("api/wtcp-kb/pub/doc/search")
    Call<BeanTopTravel> getTopTravel(@FieldMap HashMap<String, String> map);

    /**
     * 游玩-城市标签
     */
    @GET("webappService/gs/json/cityNotesTags.json")
    Call<CityNotesTagsBean> getCityNotesTags(@QueryMap HashMap<String, String> map);
}
