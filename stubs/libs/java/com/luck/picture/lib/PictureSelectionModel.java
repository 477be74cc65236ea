package com.luck.picture.lib;

import android.content.Intent;

/**
 * Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib, served only
 * AndroidX-based): the options of one pick. Those that shape the result (camera, crop and its
 * ratio, compress and its threshold, format) go to the picker; the rest only style the library's
 * own gallery screen, which the stand-in does not draw.
 */
public final class PictureSelectionModel {
    private final PictureSelector selector;
    private final Intent intent;

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
        this.intent = new Intent(selector.activity, PictureSelectorActivity.class);
    }

    public PictureSelectionModel isCamera(boolean camera) {
        intent.putExtra(PictureSelectorActivity.CAMERA, camera);
        return this;
    }

    public PictureSelectionModel enableCrop(boolean crop) {
        intent.putExtra(PictureSelectorActivity.CROP, crop);
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        intent.putExtra(PictureSelectorActivity.RATIO, new int[]{x, y});
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        intent.putExtra(PictureSelectorActivity.COMPRESS, compress);
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        intent.putExtra(PictureSelectorActivity.MIN_KB, kb);
        return this;
    }

    public PictureSelectionModel imageFormat(String suffix) {
        intent.putExtra(PictureSelectorActivity.FORMAT, suffix);
        return this;
    }

    public PictureSelectionModel theme(int style) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    /**
     * The mode is ignored, so a pick always yields one picture; PictureSelector's multiple mode
     * lets the user choose several.
     */
    public PictureSelectionModel selectionMode(int mode) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean preview) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoom) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel isGif(boolean gif) {
        return this;
    }

    /**
     * Ignored: the picker always cuts the largest centred area of the set ratio, whereas
     * PictureSelector lets the user drag and resize the crop frame.
     */
    public PictureSelectionModel freeStyleCropEnabled(boolean free) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean rotate) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean sound) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean syn) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean drag) {
        return this;
    }

    public void forResult(int requestCode) {
        selector.activity.startActivityForResult(intent, requestCode);
    }
}
