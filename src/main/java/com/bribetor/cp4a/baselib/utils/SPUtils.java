/*
 * Wraps one private SharedPreferences file for typed reads and writes across the app. put picks
 * the editor method from the value's runtime type, storing anything else as a JSON string, and
 * getObject reads such strings back with Gson. Writes go through SharedPreferencesCompat, which
 * prefers the editor's apply and falls back to commit. Most methods reach the file through
 * BaseApplication.sApp, while remove, clear, contains and getAll take a Context but open the same
 * file name.
 */
package com.bribetor.cp4a.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bribetor.cp4a.baselib.core.BaseApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

public class SPUtils {

    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "share_data";

    /**
     * Throwing here stops instances from being made; every member is static.
     */
    public SPUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 保存数据的方法，拿到数据保存数据的基本类型，然后根据类型调用不同的保存方法
     * 支持保存String ，int ,boolean ，float ,long , Set<String>, Object（转成String保存）
     *
     * @param key
     * @param object
     */
    public static void put(String key, Object object) {

        SharedPreferences.Editor editor = getSP().edit();

        // A value must be read back with the getter of its stored type; SharedPreferences throws
        // ClassCastException when, say, a key saved as Integer is read with getString. A value
        // matching none of these types, such as a Map, falls to the JSON branch.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Set) {
            // The cast is unchecked; the set is assumed to hold only strings.
            editor.putStringSet(key, (Set<String>) object);
        } else {
            editor.putString(key, JsonUtil.objectToJson(object));
        }
        SharedPreferencesCompat.apply(editor);
    }

    public static Set<String> getStringSet(String key) {
        return getSP().getStringSet(key, null);
    }

    public static String getStringWithDefValue(String key,String defValue) {
        return getSP().getString(key, defValue);
    }

    public static String getString(String key) {
        return getSP().getString(key, "");
    }

    public static int getInt(String key) {
        // -1 marks a missing key, so a stored -1 cannot be told apart from no value.
        return getSP().getInt(key, -1);
    }

    public static boolean getBoolean(String key) {
        return getSP().getBoolean(key, false);
    }

    public static Object getObject(String key, Class<?> t) {
        // Compares class names, so only Boolean.class takes this branch; it returns the stored
        // flag, or true when absent, and never null.
        if (t.getName().equals(Boolean.class.getName())) {
            return getSP().getBoolean(key, true);
        } else {
            String str = getSP().getString(key, "");
            if (TextUtils.isEmpty(str))
                return null;
            else {
                try {
                    // Gson builds an instance of t from the JSON string; blank or malformed text
                    // yields null instead of an exception.
                    return new Gson().fromJson(str, t);
                } catch (JsonSyntaxException e) {
                    return null;
                }
            }

        }
    }

    /**
     * 移除某个key值已经对应的值
     *
     * @param context
     * @param key
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据
     *
     * @param context
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个key是否存在
     *
     * @param context
     * @param key
     * @return
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     *
     * @param context
     * @return
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * Uses the application context held in BaseApplication.sApp, so it must be set before any
     * helper relying on this runs.
     */
    private static SharedPreferences getSP() {
        return BaseApplication.sApp.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * 兼容类：通过反射调用 SharedPreferences.Editor 的 apply，
     * 找不到或调用失败时回退到 commit
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once when the class is first used and reused for every write.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when apply was not found or its reflective call failed; commit writes
            // synchronously.
            editor.commit();
        }
    }
}
