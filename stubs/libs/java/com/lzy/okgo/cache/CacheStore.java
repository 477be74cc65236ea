package com.lzy.okgo.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Stand-in for OkGo's response cache (com.lzy.okgo, not served): the converted reply is Java-
 * serialised into a file named by the cache key's hash under the app's cache folder. A reply that
 * can't be serialised is not stored.
 */
public final class CacheStore {

    private CacheStore() {
    }

    private static File file(Context context, String key) throws Exception {
        File dir = new File(context.getCacheDir(), "okgo");
        dir.mkdirs();
        byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        return new File(dir, new BigInteger(1, md5).toString(16));
    }

    public static void put(Context context, String key, Object value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(context, key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object get(Context context, String key) {
        try {
            File f = file(context, key);
            if (!f.exists()) {
                return null;
            }
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
                return in.readObject();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
