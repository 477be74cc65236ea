/*
 * Checks that HomeGlideRoundTransform instances built with radius 5 and 10 are unequal. It then
 * transforms a solid red 200×200 bitmap with radius 5: the very corner must come out fully
 * transparent, while a point on the diagonal inside the rounding stays opaque. NATIVE graphics
 * mode makes bitmaps hold real pixels, so getPixel reads what the transform drew.
 */
package com.bribetor.home.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Each round transform keeps its own radius (guide rows use 5dp, play recommend 10dp). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeGlideRoundTransformTest {

    @Test
    public void eachTransformRoundsWithItsOwnRadius() {
        HomeGlideRoundTransform small = new HomeGlideRoundTransform(RuntimeEnvironment.getApplication(), 5);
        HomeGlideRoundTransform big = new HomeGlideRoundTransform(RuntimeEnvironment.getApplication(), 10);
        // Glide compares transformations when it keys its caches, so equal transforms with
        // different radii would share cached results.
        assertNotEquals(small, big);
        Bitmap src = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        src.eraseColor(Color.RED);
        Bitmap out = small.transform(new BitmapPoolAdapter(), src, 200, 200);
        // on the diagonal, half a 5dp radius in from the corner is inside the 5dp rounding
        // (and outside a 10dp one)
        int p = Math.round(2.5f * Resources.getSystem().getDisplayMetrics().density);
        // Worked: at density 1, p = round(2.5) = 3, so pixel (3,3) is checked; at density 2, p =
        // 5.
        assertEquals(255, Color.alpha(out.getPixel(p, p)));
        // Pixel (0,0) lies outside the rounded corner, so the transform leaves it with alpha 0.
        assertEquals(0, Color.alpha(out.getPixel(0, 0)));
    }
}
