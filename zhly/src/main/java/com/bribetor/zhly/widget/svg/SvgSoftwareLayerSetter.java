/*
 * Glide listener attached to SVG requests. On each outcome it sets the target ImageView's layer
 * type before Glide puts the drawable or the error on the view.
 */
package com.bribetor.zhly.widget.svg;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

/** A PictureDrawable can't be drawn on a hardware layer: switch the image view to a software one. */
public class SvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        // A failed load puts the view back on no layer, so a view reused for other images does not
        // keep software rendering.
        view(target).setLayerType(View.LAYER_TYPE_NONE, null);
        // Returning false leaves Glide to set the error or the drawable on the target itself; the
        // same holds in onResourceReady.
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
        view(target).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return false;
    }

    private static ImageView view(Target<PictureDrawable> target) {
        // Works only for requests loaded into an ImageView; any other Target makes this cast throw
        // ClassCastException.
        return ((ImageViewTarget<?>) target).getView();
    }
}
