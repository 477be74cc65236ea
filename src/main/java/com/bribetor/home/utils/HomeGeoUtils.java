package com.bribetor.home.utils;

import com.bribetor.cp4a.baselib.baidu.BaiduLocation;

import java.util.Locale;

public class HomeGeoUtils {

    /**
     * latlng must hold two comma-separated numbers. With fewer parts,
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static String getDistance(double latitude, double longitude, String latlng) {
        String[] plocalt = latlng.split(",");
        return getDistance(latitude, longitude, plocalt[0], plocalt[1]);
    }


    /**
     * Double.valueOf throws NumberFormatException if a or b is not numeric text.
     */
    public static String getDistance(double latitude, double longitude, String a, String b) {
        double x = Double.valueOf(a);
        double y = Double.valueOf(b);
        double distance = (Math.sqrt(Math.pow(latitude - x, 2) + Math.pow(longitude - y, 2)));
        double distance1 = BaiduLocation.Distance(latitude, longitude, x, y);
        // Values above 1000 are divided by 1000 and rounded, so 2400 shows 3km less one, i.e. "距您
        // 2km". Values of 1000 or less show "<1km".
        if (distance1 > 1000) {
            return String.format(Locale.CHINA, "距您 %.0fkm", distance1 / 1000);
        } else
            return "距您 <1km";
    }
}
