/*
 * Declares the Retrofit endpoints behind the home screen; each method pairs a path, relative to a
 * base URL the caller supplies, with the model the JSON reply is decoded into. The GET methods
 * send their map as a query string. The POST methods, all marked form-encoded, send it as form
 * fields. No method adds fixed parameters, so what is asked for depends wholly on the map the
 * caller builds.
 */
package com.bribetor.home.api;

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
import com.bribetor.home.model.HomeVpCicerone;
import com.bribetor.home.model.HomeVpGuide;
import com.bribetor.home.model.HomeVpLine;
import com.bribetor.home.model.HomeVpTicket;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface HomeApi {

    /**
     * A path without a leading slash is appended to the base URL's path, so this interface serves
     * whichever host the caller passes in.
     */
    @GET("indexTopAdvert")
    Call<ArrayList<HomeBanner>> getBanner(@QueryMap HashMap<String, String> params);

    @GET("webappService/gs/json/homeMenu.json")
    Call<ArrayList<HomeIcon>> getIcons(@QueryMap HashMap<String, String> params);

    /**
     * Shares its path with getLabels; the same reply is read as a list of HomeCloverBean here and
     * of HomeLabels there, so which model a caller gets depends only on the method called.
     */
    @GET("webappService/gs/json/homeClover.json")
    Call<ArrayList<HomeCloverBean>> getHomeClover(@QueryMap HashMap<String, String> params);

    @GET("webappService/gs/json/homeClover.json")
    Call<ArrayList<HomeLabels>> getLabels(@QueryMap HashMap<String, String> params);

    /**
     * Seven methods POST to this same search path. The index name and query in the form fields
     * pick what the server returns, and the declared return type only sets how the reply is
     * decoded.
     */
    @FormUrlEncoded
    @POST("api/wtcp-kb/pub/doc/search")
    Call<HomeSurroundData> getSurroundData(@FieldMap HashMap<String, String> params);

    @GET("webappService/gs/json/cityData.json")
    Call<ArrayList<HomeHotDest>> getHotDest(@QueryMap HashMap<String, String> params);

    @GET("webappService/gs/json/cityNotesTags.json")
    Call<CityNotesTagsBean> getVision(@QueryMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("api/wtcp-kb/pub/doc/search")
    Call<HomePlayRecommendBean> getPlayRecommend(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("api/wtcp-kb/pub/doc/search")
    Call<HomeRecommend> getRecommend(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("api/wtcp-kb/pub/doc/search")
    Call<HomeVpGuide> getHomeVpGuide(@FieldMap HashMap<String, String> params);
    @GET("GuideReserve/home/recoGuide")
    Call<HomeVpCicerone> getHomeCicerone(@QueryMap HashMap<String, String> params);
    @FormUrlEncoded
    @POST("api/wtcp-kb/pub/doc/search")
    Call<HomeVpAgritainment> getHomeVpAgritainment(@FieldMap HashMap<String, String> params);
    @GET("api/wtcp-cms/pub/resInfo/findListByKind")
    Call<HomePanorama> getPanorama(@QueryMap HashMap<String, String> params);

    @GET("api/ticket/list")
    Call<HomeVpTicket> getHomeTicket(@QueryMap HashMap<String, String> params);
    @GET("api/line/list")
    Call<HomeVpLine> getHomeLine(@QueryMap HashMap<String, String> params);
    @FormUrlEncoded
    @POST("api/wtcp-kb/pub/doc/search")
    Call<HomeVpChoice> getHomeVpChoice(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("api/wtcp-kb/pub/doc/search")
    Call<HomeVillageBean> getVillage(@FieldMap HashMap<String, String> params);
    /**
     * Plain GET: each entry of the map becomes a query parameter on this path, and there is no
     * form body.
     */
    @GET("api/wtcp-bic/public/resources/getListByIds")
    Call<HomeVillageTwoBean> getVillageTwo(@QueryMap HashMap<String, String> params);
}
