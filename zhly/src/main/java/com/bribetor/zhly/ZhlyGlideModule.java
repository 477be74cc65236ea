/*
 * Registers SVG support with Glide so that an image request can decode an input stream into an SVG
 * and turn that SVG into a PictureDrawable for display.
 */
package com.bribetor.zhly;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.support.annotation.NonNull;

import com.bribetor.zhly.widget.svg.SvgDecoder;
import com.bribetor.zhly.widget.svg.SvgDrawableTranscoder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

/** The app's Glide module (it makes GlideApp): adds SVG decoding for the menu icons. */
@GlideModule
public final class ZhlyGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // The decoder is appended after any InputStream decoders already registered, and the
        // transcoder lets the decoded SVG be shown as a PictureDrawable.
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SvgDecoder());
    }

    /**
     * Returning false stops Glide from scanning the AndroidManifest for older-style module
     * entries, so this annotated module is the only configuration applied.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
