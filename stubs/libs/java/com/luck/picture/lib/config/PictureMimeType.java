package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib, served only AndroidX-based):
 * the image kind and the output format the app asks for.
 */
public final class PictureMimeType {
    public static final String PNG = ".png";

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
