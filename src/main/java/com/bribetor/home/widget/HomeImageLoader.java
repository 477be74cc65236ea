/*
 * Adapts Glide to the banner library: the banner asks for one view per page, then passes each
 * item's path to be loaded into it.
 */
package com.bribetor.home.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * Banner image loader: one centre-cropped ImageView per page, filled by Glide from the path.
 */
public class HomeImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Each banner item must be a String; any other type fails this cast.
        Glide.with(context).load((String) path).into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
