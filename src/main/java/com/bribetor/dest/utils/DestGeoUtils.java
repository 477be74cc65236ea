/*
 * Turns the gap between a point given as doubles and a second point, given as two strings or one
 * comma-separated string, into a display label in whole kilometres.
 */
package com.bribetor.dest.utils;

import com.bribetor.cp4a.baselib.baidu.BaiduLocation;

import java.util.Locale;

public class DestGeoUtils {

    public static String getDistance(double x1, double y1, String currentArea) {
        // Expects "x,y"; with no comma parts[1] throws.
        String[] parts = currentArea.split(",");
        return getDistance(x1, y1, parts[0], parts[1]);
    }

    public static String getDistance(double x1, double y1, String x2, String y2) {
        double dx2 = Double.valueOf(x2);
        double dy2 = Double.valueOf(y2);
        double metres = BaiduLocation.Distance(x1, y1, dx2, dy2);
        String dis = "距您 <1km";
        // At exactly 1000 the under-1km label stays; 1500 gives 1.5, which %.0f prints as 2km.
        if (metres > 1000) {
            double actualDis = metres / 1000;
            dis = String.format(Locale.CHINA, "距您 %.0fkm", actualDis);
        }
        return dis;
    }
}
