/*
 * Provides a Glide bitmap transformation that scales an image to fill the requested size and then
 * paints it with rounded corners. The corner radius is set once at construction from a dp value.
 * That radius also drives the cache identity through getId, updateDiskCacheKey, equals and
 * hashCode, so transformations with different radii are cached apart.
 */
package com.bribetor.home.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide图片圆角转换
 */
public class HomeGlideRoundTransform extends BitmapTransformation {

    /**
     * Corner radius in pixels. It is fixed by the constructor and used both for drawing and for
     * the cache key.
     */
    private float radius = 0f;

    public HomeGlideRoundTransform(Context context) {
        // Defaults to a 4 dp radius.
        this(context, 4);
    }

    public HomeGlideRoundTransform(Context context, int dp) {
        //Resources.getSystem().getDisplayMetrics().density指系统显示密度，用于把dp换算成像素
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Center-cropping first makes the bitmap exactly outWidth by outHeight, so the rounded
        // rectangle drawn next covers the final image.
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // A pooled bitmap of the same size is reused when available, and a new one is created only
        // if the pool yields null.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // 用原图作为画笔的着色器
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    public String getId() {
        // The radius is rounded for the key. For example, density 2.0 with 4 dp gives 8.0 px and
        // the id "…HomeGlideRoundTransform8".
        return getClass().getName() + Math.round(radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Feeding the id into the digest keeps disk-cache entries for different radii separate.
        messageDigest.update(getId().getBytes());
    }

    @Override
    public boolean equals(Object o) {
        // Equal radii give equal ids, so this equality stays consistent with hashCode.
        return o instanceof HomeGlideRoundTransform && ((HomeGlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
