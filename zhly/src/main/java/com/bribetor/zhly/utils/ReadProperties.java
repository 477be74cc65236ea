/*
 * Loads the properties file once into a static table and answers every lookup from it; a missing
 * key returns null.
 */
package com.bribetor.zhly.utils;

import com.bribetor.zhly.AppApplication;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Reads the server and web addresses from the app's assets/config.properties. AppConfig's enums
 * call it while they initialise, without a Context, so it uses the application's (they are first
 * used after AppApplication.onCreate).
 */
public class ReadProperties {

    private static final String FILE = "config.properties";

    private static Properties properties;

    public static synchronized String getPropertyByStr(String key) {
        // The lazy load runs under the method's lock, so concurrent first callers load the file
        // only once.
        if (properties == null) {
            properties = new Properties();
            try (InputStream in = AppApplication.context().getAssets().open(FILE)) {
                // A UTF-8 reader keeps non-ASCII values intact; load on a bare stream would read
                // them as ISO-8859-1.
                properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (Exception e) {
                // On failure the table stays empty and is never reloaded, so every key returns
                // null.
                TLog.log(FILE + ": " + e);
            }
        }
        return properties.getProperty(key);
    }
}
