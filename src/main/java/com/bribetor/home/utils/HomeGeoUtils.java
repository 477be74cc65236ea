/*
 * Turns the distance from the user's position to a target coordinate into a short Chinese label.
 * The label shows either whole kilometres or a fixed under-one-kilometre text. The single-string
 * overload splits a "lat,lng" pair and hands both parts to the two-string overload.
 */
package com.bribetor.home.utils;

import com.bribetor.cp4a.baselib.baidu.BaiduLocation;

import java.util.Locale;

public class HomeGeoUtils {

    public static String getDistance(double latitude, double longitude, String latlng) {
        // Latitude must come first. Text without a comma makes parts[1] throw
        // ArrayIndexOutOfBoundsException.
        String[] parts = latlng.split(",");
        return getDistance(latitude, longitude, parts[0], parts[1]);
    }


    /**
     * Double.valueOf throws NumberFormatException if a target coordinate is not numeric text.
     */
    public static String getDistance(double latitude, double longitude, String targetLatitude, String targetLongitude) {
        double targetLat = Double.valueOf(targetLatitude);
        double targetLng = Double.valueOf(targetLongitude);
        double distance = BaiduLocation.Distance(latitude, longitude, targetLat, targetLng);
        // The result is read as metres. For example, 2300 becomes 2.3, which prints with no
        // decimals as "距您 2km", while 1000 or less gives "距您 <1km".
        if (distance > 1000) {
            return String.format(Locale.CHINA, "距您 %.0fkm", distance / 1000);
        } else
            return "距您 <1km";
    }
}
