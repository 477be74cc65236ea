package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib, served only AndroidX-based):
 * one picked picture with its original, cropped and compressed files.
 */
public class LocalMedia implements Serializable {
    private final String path;
    private String cutPath;
    private String compressPath;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * Both flags here follow whether a path is set. PictureSelector's LocalMedia keeps separate
     * flags, set by setCut and setCompressed.
     */
    public boolean isCut() {
        return cutPath != null;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
