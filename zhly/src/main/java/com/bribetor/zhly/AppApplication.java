/*
 * Sets up process-wide services when the app starts and exposes a static key-value store backed by
 * a DataKeeper opened under AppConfig.SAVE_SETTING. onCreate must run before any static get or
 * set, since those read the dataKeeper field it assigns. Location fixes from the client started
 * there flow through the listener into that same store via AppConfig.setPosition.
 */
package com.bribetor.zhly;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.bribetor.zhly.model.Position;
import com.bribetor.zhly.utils.AMapLocationHelper;
import com.bribetor.zhly.utils.OkgoHelper;
import com.litesuits.common.data.DataKeeper;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

public class AppApplication extends MultiDexApplication {

	static DataKeeper dataKeeper;

	static Context _context;

	public static AMapLocationClient locationClient;

	/**
	 * Keeps only successful fixes: a null result or any nonzero error code is dropped, so the
	 * stored position stays at the last good fix.
	 */
	AMapLocationListener locationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation aMapLocation) {
			if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
				Position position = new Position();
				position.setLatitude(aMapLocation.getLatitude());
				position.setLongitude(aMapLocation.getLongitude());
				position.setAdCode(aMapLocation.getAdCode());
				position.setAddress(aMapLocation.getAddress());
				position.setCity(aMapLocation.getCity());
				position.setCityCode(aMapLocation.getCityCode());
				position.setCountry(aMapLocation.getCountry());
				position.setProvince(aMapLocation.getProvince());
				AppConfig.setPosition(position);
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();

		_context = getApplicationContext();
		dataKeeper = new DataKeeper(_context, AppConfig.SAVE_SETTING);
		GlideApp.with(_context);
        OkgoHelper.init(this);
		// Starts location updates at once; each fix arrives in the listener above.
		locationClient = AMapLocationHelper.init(this, locationListener);
		locationClient.startLocation();

		refWatcher = LeakCanary.install(this);
	}

	/**
	 * The cast relies on getApplicationContext() returning this Application instance; the result
	 * is null until onCreate has run.
	 */
	public static synchronized AppApplication context() {
		return (AppApplication) _context;
	}

	public static void set(String key, int value) {
		dataKeeper.put(key, value);
	}

	public static void set(String key, boolean value) {
		dataKeeper.put(key, value);
	}

	public static void set(String key, String value) {
		dataKeeper.put(key, value);
	}

	public static boolean get(String key, boolean defaultValue) {
		return dataKeeper.get(key, defaultValue);
	}

	public static String get(String key, String defaultValue) {
		return dataKeeper.get(key, defaultValue);
	}

	public static int get(String key, int defaultValue) {
		return dataKeeper.getInt(key, defaultValue);
	}

	public static long get(String key, long defaultValue) {
		return dataKeeper.get(key, defaultValue);
	}

	public static float get(String key, float defaultValue) {
		return dataKeeper.get(key, defaultValue);
	}

	public static Object get(String key) {
		return dataKeeper.get(key);
	}

    /**
     * AppConfig uses this overload to store the logged-in User and the last Position under their
     * keys.
     */
    public static void set(String key, Object val) {
        dataKeeper.put(key, val);
    }

    private static RefWatcher refWatcher;

    /**
     * Returns the watcher saved by onCreate, which is null before that has run.
     */
    public static RefWatcher getRefWatcher(Context context) {
        AppApplication application = (AppApplication) context.getApplicationContext();
        return refWatcher;
    }

}
