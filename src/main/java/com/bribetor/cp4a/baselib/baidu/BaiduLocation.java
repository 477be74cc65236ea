/*
 * Finds the device position with the platform LocationManager, using BDLocation only to carry the
 * result. The constructor takes a last-known fix and registers for updates from every enabled
 * provider; the first fix reached while a listener is set stops all updates and is delivered once.
 */
package com.bribetor.cp4a.baselib.baidu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.baidu.location.BDLocation;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位：创建即开始定位，取得位置后回调一次（城市名来自地理编码）
 */
public class BaiduLocation implements LocationListener {

    private final Activity mActivity;
    private final LocationManager mManager;
    private OnBaiduLocationListener mListener;
    private Location mLocation;

    @SuppressLint("MissingPermission")
    public BaiduLocation(Activity activity) {
        mActivity = activity;
        mManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : mManager.getProviders(true)) {
                Location last = mManager.getLastKnownLocation(provider);
                // Keeps the first non-null fix in provider order, not the newest one.
                if (last != null && mLocation == null) {
                    mLocation = last;
                }
                // Zero time and distance ask for every update, delivered on the main thread.
                mManager.requestLocationUpdates(provider, 0, 0, this, activity.getMainLooper());
            }
        } catch (SecurityException e) {
            // 未授予定位权限时不回调
        }
    }

    public void setOnBaiduLocationListener(OnBaiduLocationListener listener) {
        mListener = listener;
        if (mLocation != null) {
            onLocationChanged(mLocation);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stored even when no listener is set, so a listener set later gets the latest fix at
        // once.
        mLocation = location;
        if (mListener == null) {
            return;
        }
        // Removing updates first makes this the only delivery.
        mManager.removeUpdates(this);
        BDLocation bd = new BDLocation();
        bd.setLatitude(location.getLatitude());
        bd.setLongitude(location.getLongitude());
        try {
            // Geocoder runs synchronously here, so the callbacks wait for its lookup; with no
            // address or an exception the city stays unset.
            List<Address> list = new Geocoder(mActivity, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null && !list.isEmpty()) {
                bd.setCity(list.get(0).getLocality());
            }
        } catch (IOException | IllegalArgumentException e) {
            // 无城市名
        }
        OnBaiduLocationListener listener = mListener;
        // Cleared before calling out, so a listener set from inside a callback is served at once
        // from mLocation and is not wiped here.
        mListener = null;
        listener.onReceiverLocation(bd);
        listener.onLatLng(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * 两点间距离（米）
     */
    public static double Distance(double lat1, double lng1, double lat2, double lng2) {
        float[] result = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, result);
        // results[0] holds the distance in metres, widened here from float.
        return result[0];
    }

    public interface OnBaiduLocationListener {
        void onReceiverLocation(BDLocation location);

        void onLatLng(Double lat, Double lng);
    }
}
