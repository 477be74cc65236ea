package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's PictureConfig (com.luck.picture.lib, served only AndroidX-based):
 * the constants the app uses.
 */
public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int CHOOSE_REQUEST = 188;
    public static final String EXTRA_RESULT = "extra_result_media";

    private PictureConfig() {
    }
}
