/*
 * Builds a PNG image URL by inserting the page name into a fixed path.
 */
package com.bribetor.dest.utils;

import java.util.Locale;

public class DestNextStationUtils {

    public static String getImageUrl(String pageName) {
        return String.format(Locale.CHINA, "http://nav.citytrips.example/webappService/gs/images/city-home/%s.png", pageName);
    }
}
