/*
 * Publishes the application and a CitySP in static fields, initializes ToastUtils, then registers
 * route classes before calling ARouter.init. Both static fields stay null until onCreate runs.
 */
package com.bribetor.cp4a.baselib.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribetor.cp4a.baselib.utils.SPUtils;
import com.bribetor.me.utils.ToastUtils;

import java.lang.reflect.Method;
import java.util.Observable;

/**
 * 应用入口：城市存储、Toast 与路由初始化
 */
public class BaseApplication extends Application {

    public static Application sApp;
    public static CitySP sCitySP;

    /**
     * Route classes that ARouter's build plugin would register; on the JVM there is no dex to scan.
     */
    private static final String[] ROUTE_CLASSES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi"};

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        sCitySP = new CitySP(this);
        ToastUtils.init(this);
        registerRoutes();
        ARouter.init(this);
    }

    public static CitySP getCitySP() {
        return sCitySP;
    }

    private void registerRoutes() {
        try {
            // register is not public, so it is found with getDeclaredMethod and opened with
            // setAccessible; invoke gets null because the method is static. Any failure is logged
            // and the remaining names are skipped, since the loop sits inside the try.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String name : ROUTE_CLASSES) {
                register.invoke(null, name);
            }
        } catch (Exception e) {
            Log.e("BaseApplication", "route registration failed", e);
        }
    }

    /**
     * 城市存储：与 SPUtils 同一个 SharedPreferences 文件，值改变时通知观察者（参数为 {key, value}）
     */
    public static class CitySP extends Observable {

        private final SharedPreferences sp;

        CitySP(Context context) {
            sp = context.getSharedPreferences(SPUtils.FILE_NAME, Context.MODE_PRIVATE);
            // Seeds the default city code only when the key is absent, so a stored choice survives
            // restarts.
            if (!sp.contains("city_code")) {
                sp.edit().putString("city_code", "620100").apply();
            }
        }

        public String getString(String key) {
            return sp.getString(key, "");
        }

        public void putObject(String key, Object value) {
            // Values are stored as strings and null becomes ""; putting 1 when "1" is already
            // saved returns without notifying.
            String str = value == null ? "" : String.valueOf(value);
            if (str.equals(sp.getString(key, null))) {
                return;
            }
            sp.edit().putString(key, str).apply();
            // Observable notifies only after setChanged; observers run synchronously on this
            // thread and, since apply updates memory at once, read the new value through
            // getString.
            setChanged();
            notifyObservers(new String[]{key, str});
        }
    }
}
