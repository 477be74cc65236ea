/*
 * Builds the parameters for each destination endpoint and sends the request asynchronously,
 * handing the outcome to the caller's Retrofit callback. Every method creates a fresh map, fills
 * it, obtains a DestApi from HttpRequest for one of three base URLs held in static fields, and
 * enqueues the call. Nothing is returned and no other state is shared. The search methods send an
 * index name plus an esJsonQuery string: a JSON array of filter, sort and page clauses assembled
 * with String.format, so caller values end up inside the JSON text.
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
import com.bribetor.http.core.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Callback;

/**
 * 服务请求实体类
 */
public class DestServer {

    //不同地址的基域名
    private static String baseGetUrl = "http://guide.example/";
    /**
     * Base URL for the two ticket list requests, getSpeciaSale and getAdmissionTicket.
     */
    private static String basePostUrl_125 = "http://203.0.113.10:8090/";
    /**
     * Base URL for every search-path request made by this class.
     */
    private static String basePostUrl_60 = "http://203.0.113.20:8090/";

    /**
     * Queries the wtcp-note index for entries carrying both the given theme tag and a fixed second
     * tag, sorted by sortNum descending; no page clause is sent.
     */
    public static void getThemeTravrls(String theme, Callback<DestThemeBean> callback) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("indexName", "wtcp-note");
        // theme is placed between the JSON quotes as-is, so it must not contain characters that
        // need JSON escaping.
        maps.put("esJsonQuery", String.format(Locale.CHINA, "[{\"name\":\"tags\",\"value\":" +
                        "\"%s\",\"filter\":" +
                        "\"must\",\"type\":" +
                        "\"term\"},{\"name\":" +
                        "\"tags\",\"value\":" +
                        "\"精华\",\"filter\":" +
                        "\"must\",\"type\":" +
                        "\"term\"},{\"name\":" +
                        "\"sortNum\",\"value\":" +
                        "\"desc\",\"type\":" +
                        "\"sort\"}]"
                , theme));
        // enqueue returns at once; the callback later receives the parsed DestThemeBean or the
        // failure.
        HttpRequest.with(DestApi.class, basePostUrl_60).getThemeTravrls(maps).enqueue(callback);
    }

    /**
     * Sends no parameters, so the request is a plain GET of the city menu JSON.
     */
    public static void getCityIcons(Callback<DestCityIcon> callback) {
        HashMap<String, String> map = new HashMap<>();
        HttpRequest.with(DestApi.class, baseGetUrl).getCityIcons(map).enqueue(callback);
    }

    /**
     * Requests the first page of five ticket entries filtered by area.
     */
    public static void getSpeciaSale(String areaName, Callback<BeanSpecialSale> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNo", "1");
        map.put("pageSize", "5");
        map.put("searchKey", "[\"area\"]");
        // areaName goes between brackets without quotes, unlike the key list above: for areaName
        // Hangzhou the value is [Hangzhou], while searchKey is ["area"].
        map.put("searchValue", String.format(Locale.CHINA, "[%s]", areaName));
        HttpRequest.with(DestApi.class, basePostUrl_125).getSpeciaSale(map).enqueue(callback);

    }

    /**
     * Builds exactly the same map as getSpeciaSale but calls the line list path and parses into
     * AdmissionTicketBean. A change to one map layout is not carried over to the other.
     */
    public static void getAdmissionTicket(String areaName, Callback<AdmissionTicketBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNo", "1");
        map.put("pageSize", "5");
        map.put("searchKey", "[\"area\"]");
        map.put("searchValue", String.format(Locale.CHINA, "[%s]", areaName));
        HttpRequest.with(DestApi.class, basePostUrl_125).getAdmissionTicket(map).enqueue(callback);
    }

    /**
     * Searches wtcp-bic for items with bType 3001 and issue 1, with name in an areaCode clause of
     * type prefix, sorted by the sort field descending and paged by page and size.
     */
    public static void getPlayOne(String name, int page, int size, Callback<PlayOneBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("indexName", "wtcp-bic");
        // Locale.CHINA keeps the %d digits ASCII whatever the device locale is. The page clause
        // joins the two numbers with a comma, so page 2 and size 10 give "2,10".
        map.put("esJsonQuery",
                String.format(Locale.CHINA, "[{\"name\":\"bType\",\"value\":" +
                        "\"3001\",\"filter\":" +
                        "\"must\",\"type\":" +
                        "\"term\"},{\"name\":" +
                        "\"issue\",\"value\":" +
                        "\"1\",\"filter\":" +
                        "\"must\",\"type\":" +
                        "\"term\"},{\"name\":" +
                        "\"areaCode\",\"value\":" +
                        "\"%s\",\"filter\":" +
                        "\"must\",\"type\":" +
                        "\"prefix\"},{\"name\":" +
                        "\"sort\",\"value\":" +
                        "\"desc\",\"type\":" +
                        "\"sort\"},{\"value\":" +
                        "\"%d,%d\",\"type\":" +
                        "\"page\"}]", name, page, size));
        HttpRequest.with(DestApi.class, basePostUrl_60).getPlayOne(map).enqueue(callback);
    }

    /**
     * Same shape as getPlayOne but with bType 3004 and no issue clause. The JSON text starts with
     * a space, which is sent along in the form field.
     */
    public static void getPlayTwo(String name, int page, int size, Callback<PlayTwoBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("indexName", "wtcp-bic");
        map.put("esJsonQuery", String.format(Locale.CHINA, " [{\"name\":" +
                        "\"bType\",\"value\":" +
                        "\"3004\",\"filter\":\"must\",\"type\":" +
                        "\"term\"},{\"name\":" +
                        "\"areaCode\",\"value\":" +
                        "\"%s\",\"filter\":\"must\",\"type\":" +
                        "\"prefix\"},{\"name\":" +
                        "\"sort\",\"value\":" +
                        "\"desc\",\"type\":" +
                        "\"sort\"},{\"value\":" +
                        "\"%d,%d\",\"type\":\"page\"}]"
                , name, page, size));
        HttpRequest.with(DestApi.class, basePostUrl_60).getPlayTwo(map).enqueue(callback);
    }

    /**
     * cityCode is the only query parameter of the weather GET.
     */
    public static void getWeather(String cityCode, Callback<BeanWeather> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cityCode", cityCode);
        HttpRequest.with(DestApi.class, baseGetUrl).getWeather(map).enqueue(callback);
    }

    /**
     * Sends the same single cityCode parameter; the response is read as a list of BeanNextStation.
     */
    public static void getNextStation(String cityCode, Callback<ArrayList<BeanNextStation>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cityCode", cityCode);
        HttpRequest.with(DestApi.class, baseGetUrl).getNextStation(map).enqueue(callback);
    }

    /**
     * Asks wtcp-bic for entries tagged with both theme and city, sorted by sortNum descending,
     * with no page clause. The argument order theme, city matches the order of the two tag
     * clauses.
     */
    public static void getTopImg(String theme, String city, Callback<BeanTopImg> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("indexName", "wtcp-bic");
        map.put("esJsonQuery",
                String.format(Locale.CHINA, " [{\"name\":" +
                        "\"tags\",\"value\":" +
                        "\"" +
                        "%s" +
                        "\",\"filter\":\"must\",\"type\":" +
                        "\"term\"},{\"name\":" +
                        "\"tags\",\"value\":" +
                        "\"" +
                        "%s" +
                        "\",\"filter\":\"must\",\"type\":" +
                        "\"term\"},{\"name\":" +
                        "\"sortNum\",\"value\":" +
                        "\"desc\",\"type\":" +
                        "\"sort\"}]", theme, city));
        // getMustPlay and getGuide send the same two tag clauses to wtcp-note; this request
        // targets wtcp-bic instead.
        HttpRequest.with(DestApi.class, basePostUrl_60).getTopImg(map).enqueue(callback);
    }

    /**
     * cityCode goes out as an extra form field next to indexName and esJsonQuery; the query itself
     * uses only theme and city.
     */
    public static void getMustPlay(String cityCode, String theme, String city, Callback<BeanMustPlay> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("cityCode", cityCode);
        map.put("indexName", "wtcp-note");
        // The page clause is fixed at "0,5", so the caller cannot choose the paging, unlike in
        // getGuide.
        map.put("esJsonQuery", String.format(Locale.CHINA, "  [{\"name\":" +
                        "\"tags\",\"value\":" +
                        "\"" +
                        "%s" +
                        "\",\"filter\":" +
                        "\"must\",\"type\":" +
                        "\"term\"},{\"name\":" +
                        "\"tags\",\"value\":" +
                        "\"" +
                        "%s" +
                        "\",\"filter\":" +
                        "\"must\",\"type\":" +
                        "\"term\"},{\"name\":" +
                        "\"sortNum\",\"value\":\"desc\",\"type\":" +
                        "\"sort\"},{\"value\":" +
                        "\"0,5\",\"type\":\"page\"}]"
                , theme, city));
        HttpRequest.with(DestApi.class, basePostUrl_60).getMustPlay(map).enqueue(callback);
    }

    /**
     * Uses the same two tag clauses as getMustPlay, without the sortNum sort, and takes its paging
     * from the caller. The parameter order page, size, theme, city differs from the format order
     * theme, city, page, size: page 0 and size 20 give the clause value "0,20".
     */
    public static void getGuide(int page, int size, String theme, String city, Callback<GuideBean> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("indexName", "wtcp-note");
        map.put("esJsonQuery", String.format("[{\"name\":" +
                "\"tags\",\"value\":" +
                "\"%s\",\"filter\":\"must\",\"type\":" +
                "\"term\"},{\"name\":" +
                "\"tags\",\"value\":" +
                "\"%s\",\"filter\":\"must\",\"type\":" +
                "\"term\"},{\"value\":" +
                "\"%d,%d\",\"type\":\"page\"" +
                "}]", theme, city, page, size));
        HttpRequest.with(DestApi.class, basePostUrl_60).getGuide(map).enqueue(callback);
    }

    /**
     * Looks up wtcp-tips entries whose title.keyword equals title. It reuses the getSearchData
     * endpoint, so the result arrives as DestSearchBean.
     */
    public static void getSurroundData(String title, Callback<DestSearchBean> callback) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("indexName",
                "wtcp-tips");
        maps.put("esJsonQuery",
                String.format("[{\"name\":" +
                                "\"title.keyword\",\"value\":" +
                                "\"%s\",\"filter\":" +
                                "\"must\",\"type\":" +
                                "\"term\"}]",
                        title));
        HttpRequest.with(DestApi.class, basePostUrl_60).getSearchData(maps).enqueue(callback);
    }

    /**
     * Asks for three wtcp-bic items with bType 3001 and issue 1, ordered by a geoSort clause on
     * geoPoint ascending around the given point.
     */
    public static void getPeriphery(double lng, double lat, Callback<BeanPeriphery> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("indexName", "wtcp-bic");
        // lat fills value1 and lng fills value2, the reverse of the parameter order. Each is
        // written as an unquoted number with six decimals, so 30.25 becomes 30.250000.
        map.put("esJsonQuery", String.format(Locale.CHINA,
                "[{\"name\":"+
                        "\"bType\",\"value\":" +
                        "\"3001\",\"filter\":" +
                        "\"must\",\"type\":" +
                        "\"term\"},{\"name\":" +
                        "\"issue\",\"value\":" +
                        "\"1\",\"filter\":\"must\",\"type\":" +
                        "\"term\"},{\"name\":" +
                        "\"geoPoint\",\"value\":" +
                        "\"asc\",\"value1\":%.6f,\"value2\":" +
                        "%.6f,\"type\":\"geoSort\"},{\"value\":" +
                        "\"0,3\",\"type\":\"page\"}]",
                lat, lng));
        HttpRequest.with(DestApi.class, basePostUrl_60).getPeriphery(map).enqueue(callback);
    }

    /**
     * Queries wtcp-note for entries tagged with cityName and a fixed second tag, sorted by sortNum
     * descending, with no page clause.
     */
    public static void getTopTravel(String cityName, Callback<BeanTopTravel> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("indexName", "wtcp-note");
        map.put("esJsonQuery", String.format("[" +
                "{\"name\":" +
                "\"tags\",\"value\":" +
                "\"%s\",\"filter\":\"must\",\"type\":" +
                "\"term\"},{\"name\":" +
                "\"tags\",\"value\":" +
                "\"置顶\",\"filter\":\"must\",\"type\":" +
                "\"term\"},{\"name\":" +
                "\"sortNum\",\"value\":" +
                "\"desc\",\"type\":" +
                "\"sort\"}]", cityName));
        HttpRequest.with(DestApi.class, basePostUrl_60).getTopTravel(map).enqueue(callback);
    }

    /**
     * Fetches the city tags JSON with no parameters.
     */
    public static void getCityNotesTags(Callback<CityNotesTagsBean> callback) {
        HashMap<String, String> maps = new HashMap<>();
        HttpRequest.with(DestApi.class, baseGetUrl).getCityNotesTags(maps).enqueue(callback);
    }

    /**
     * name is sent as the dest query parameter on the fixed wellGuide path; the response is parsed
     * into a list of PlayThereBean.
     */
    public static void getPlayThere(String name, Callback<List<PlayThereBean>> callback) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("dest", name);
        HttpRequest.with(DestApi.class, baseGetUrl).getPlayThere(maps).enqueue(callback);
    }
}
