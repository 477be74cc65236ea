/*
 * Builds a hot-destination image address by inserting the given name into a fixed PNG URL
 * template.
 */
package com.bribetor.home.utils;

import java.util.Locale;

/**
 * @Dscription 首页热门目的地图片地址工具
 */
public class HomeHotDestUtils {

    //首页热门目的地图片url
    public static String getImageUrl(String name) {
        return String.format(Locale.CHINA, "http://nav.scenic-hub.example/webappService/gs/images/city-home/%s.png", name);
    }

}
