package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * Stand-in for youth Banner 1.4's page loader (the library is not served here): the banner asks it
 * for one page view per image and then to show the image in it.
 */
public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
