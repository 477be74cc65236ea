/*
 * Loads images into ImageView targets through the app's generated Glide API, with an optional
 * random pastel colour as placeholder. The short loadImage overloads fill in defaults and funnel
 * into the two five-argument ones, which differ only in whether the placeholder is a resource ID
 * or a Drawable. Each request is centre-cropped and cached on disk with DiskCacheStrategy.ALL.
 */
package com.bribetor.zhly.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bribetor.zhly.GlideApp;
import com.bribetor.zhly.GlideRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class ImageLoader {

    /**
     * getRandomColor passes these strings to Color.parseColor, which throws on text it cannot
     * parse.
     */
    public static List<String> colorList = Arrays.asList(
            "#FFE2E2",
            "#FFEDE2",
            "#FFF9E2",
            "#FEFFE2",
            "#F5FFE2",
            "#E4FFE2",
            "#E2FFF6",
            "#E2FEFF",
            "#E2F1FF",
            "#E2EBFF",
            "#E3E2FF",
            "#EFE2FF",
            "#F8E2FF",
            "#FFE2FB",
            "#FFE2EA"
    );

    static Random random = new Random();

    private ImageLoader(){}

    public static int getRandomColor() {
        // Picks one of the 15 entries uniformly using the shared Random.
        String colorCode = colorList.get(random.nextInt(colorList.size()));
        return Color.parseColor(colorCode);
    }

    public static void loadColorImage(ImageView imageView, Object url) {
        // Each call draws a new colour, so images in a list get varied placeholders while loading.
        loadImage(imageView, url, new ColorDrawable(getRandomColor()));
    }

    public static void loadImage(ImageView imageView, Object url) {
        // The placeholder and error both become 0. The circle flag then follows whether the view
        // is a CircleImageView.
        loadImage(imageView, url, 0);
    }

    public static void loadImage(ImageView imageView, Object url, int placeholder) {
        loadImage(imageView, url, placeholder, placeholder);
    }

    public static void loadImage(ImageView imageView, Object url, Drawable placeholder) {
        loadImage(imageView, url, placeholder, 0);
    }

    public static void loadImage(ImageView imageView, Object url, int placeholder, int error) {
        loadImage(imageView, url, placeholder, error, imageView instanceof CircleImageView);
    }

    public static void loadImage(ImageView imageView, Object url, Drawable placeholder, int error) {
        // The Drawable placeholder path passes isCircle true whatever the view type.
        loadImage(imageView, url, placeholder, error, true);
    }

    public static void loadImage(ImageView imageView, Object url, Drawable placeholder, int error, boolean isCircle) {
        GlideRequest<Drawable> request = GlideApp.with(imageView.getContext())
                .load(url);

        // Both branches centre-crop: the circle branch through apply with centerCropTransform, the
        // other through the request's own centerCrop call.
        if (isCircle) {
            request.apply(RequestOptions.centerCropTransform());
        } else {
            request.centerCrop();
        }

        request.diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .error(error)
                .into(imageView);
    }

    public static void loadImage(ImageView imageView, Object url, int placeholder, int error, boolean isCircle) {
        GlideRequest<Drawable> request = GlideApp.with(imageView.getContext())
                .load(url);

        if (isCircle) {
            request.apply(RequestOptions.centerCropTransform());
        } else {
            request.centerCrop();
        }

        request.diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .error(error)
                .into(imageView);
    }

}
