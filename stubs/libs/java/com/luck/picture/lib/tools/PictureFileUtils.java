package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for PictureSelector's PictureFileUtils (com.luck.picture.lib, served only AndroidX-based):
 * the picker's cache folder, and clearing it.
 */
public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    public static File cacheDir(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "picture");
        dir.mkdirs();
        return dir;
    }

    /** Deletes the files the picker wrote (originals, crops, compressed copies). */
    public static void deleteExternalCacheDirFile(Context context) {
        File[] files = cacheDir(context).listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
