/*
 * Retrofit declarations for one search endpoint: each method posts a form-encoded map of fields
 * and parses the reply into a different result bean. All five share the same relative path, so
 * what they search is set only by the indexName and esJsonQuery fields that BaseCommonServer puts
 * into the map.
 */
package com.bribetor.basecommon.api;

import com.bribetor.basecommon.bean.HomeSPFBean;
import com.bribetor.basecommon.bean.SearchHotBean;
import com.bribetor.basecommon.bean.SearchPageBean;
import com.bribetor.basecommon.bean.SearchRaidersBean;
import com.bribetor.basecommon.bean.SearchTravelBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The paths have no leading slash, so Retrofit resolves them against the path of the caller's base
 * URL.
 */
public interface BaseCommonApi {
    /**
     * 景点列表
     */
    @FormUrlEncoded
    @POST("api/wtcp-kb/pub/doc/search")
    Call<HomeSPFBean> getScenicSpot(@FieldMap HashMap<String, String> map);

    /**
     * 热门搜索
     */
    @FormUrlEncoded
    @POST("api/wtcp-kb/pub/doc/search")
    Call<SearchHotBean> getSearchHot(@FieldMap HashMap<String, String> map);

    /**
     * 搜索景区、农家乐
     */
    @FormUrlEncoded
    @POST("api/wtcp-kb/pub/doc/search")
    Call<SearchPageBean> getSearchPage(@FieldMap HashMap<String, String> map);

    /**
     * 搜索攻略
     */
    @FormUrlEncoded
    @POST("api/wtcp-kb/pub/doc/search")
    Call<SearchRaidersBean> getSearchRaiders(@FieldMap HashMap<String, String> map);

    /**
     * 搜索游记
     */
    @FormUrlEncoded
    @POST("api/wtcp-kb/pub/doc/search")
    Call<SearchTravelBean> getSearchTravel(@FieldMap HashMap<String, String> map);
}
