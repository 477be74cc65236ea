/*
 * Builds a destination background image address by inserting the region name into a fixed PNG URL
 * template.
 */
package com.bribetor.home.utils;

import java.util.Locale;

//下一站的图片设置
public class HomeNextStationUtils {

    //每个地区的背景图片
    public static String getImageUrl(String name) {
        return String.format(Locale.CHINA, "http://nav.scenic-hub.example/webappService/gs/images/new-city-pic/destination_%s.png", name);
    }
}
