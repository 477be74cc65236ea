/*
 * Sets up an AMap location client with fixed options and computes great-circle distances between
 * coordinate pairs. init builds the client from getDefaultOption and attaches the caller's
 * listener. getDistance applies the haversine formula with EARTH_RADIUS, and distanceFriendly
 * turns its metre result into a short label.
 */
package com.bribetor.zhly.utils;

import static java.lang.Math.PI;
import static java.lang.Math.asin;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.round;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class AMapLocationHelper {

    private static final double EARTH_RADIUS = 6378137;

    /**
     * Returns the client configured but not started; starting, stopping and releasing it are left
     * to the caller, and results reach only the given listener.
     */
    public static AMapLocationClient init(Context context, AMapLocationListener listener) {
        AMapLocationClient client = new AMapLocationClient(context);
        client.setLocationOption(getDefaultOption());
        client.setLocationListener(listener);

        return client;
    }

    private static AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //可选，设置是否使用gps，默认false
        option.setGpsFirst(false);

        //可选，设置网络请求超时时间，默认为30秒，在仅设备模式下无效
        option.setHttpTimeOut(30000);

        //可选，设置定位间隔，默认为2秒
        option.setInterval(2000);

        //可选，设置是否返回逆地理地址信息，默认是ture
        option.setNeedAddress(true);

        //可选，设置是否只定位一次，默认为false
        option.setOnceLocation(true);

        //可选，设置是否等待设备wifi刷新，默认为false
        option.setOnceLocationLatest(false);

        // This is a static setter, so it sets the protocol for every client in the process, not
        // only for this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);

        //可选， 是否使用传感器，默认是false
        option.setSensorEnable(false);

        //可选，设置是否开启wifi扫描，默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        option.setWifiScan(true);

        //可选，设置是否使用缓存定位，默认为true
        option.setLocationCacheEnable(true);

        return option;
    }

    /**
     * 计算两个经纬度坐标点之间距离
     *
     * @return 返回两点或多点之间距离( 单位 ：米 )
     */
    public static double getDistance(double x1, double y1, double x2, double y2) {
        // The formula treats y as latitude and x as longitude: only the y values go through cos,
        // and the x difference is scaled by them.
        double radiansY1 = rad(y1);
        double radiansY2 = rad(y2);
        double radiansDeltaX = rad(x1) - rad(x2);

        double s = asin(sqrt(
                pow(sin((radiansY1 - radiansY2) / 2), 2) + (cos(radiansY1) * cos(radiansY2) * pow(sin(radiansDeltaX / 2),2))
        )) * 2;
        s = s * EARTH_RADIUS;
        // round returns a long and 10000 is an int, so this is integer division and the result is
        // whole metres: 1234.56789 m gives 12345679 / 10000 = 1234.
        s = round(s * 10000) / 10000;

        return s;
    }

    public static String distanceFriendly(double x1, double y1, double x2, double y2) {
        double distance = getDistance(x1, y1, x2, y2);

        // Over 10 km there are no decimals, and over 1 km one decimal; 1000 or less stays in
        // metres. For example 12345 gives "12km", 2500 gives "2.5km" and 1000 gives "1000m".
        if (distance > 10000) {
            return String.format("%.0fkm", distance / 1000);
        } else if (distance > 1000) {
            return String.format("%.1fkm", distance / 1000);
        }

        return String.format("%.0fm", distance);
    }

    private static double rad(double d) {
        return d * PI / 180;
    }
}
