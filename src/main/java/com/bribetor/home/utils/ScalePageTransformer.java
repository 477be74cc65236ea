/*
 * Scales ViewPager pages by their offset from the centre so that the current page is full size and
 * its neighbours shrink. The vertical scale is always applied, and the horizontal scale is applied
 * only when the transformer was built with isFill true.
 */
package com.bribetor.home.utils;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    private boolean isFill = false;
    public static final float MAX_SCALE = 1.0f;
    public static final float MIN_SCALE = 0.8f;

    public ScalePageTransformer(boolean isFill) {
        this.isFill = isFill;
    }

    @Override
    public void transformPage(View page, float position) {
        Log.e("--------", "" + position);
        // Clamping the offset to [-1, 1] keeps tempScale between 0 and 1, so the scale stays
        // within MIN_SCALE and MAX_SCALE.
        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            position = 1;
        }

        float tempScale;
        // The three ranges map an offset to a factor as follows. An offset of -0.5 gives 0.5 and a
        // scale of 0.9. An offset of 0.3 gives 0.7 and a scale of 0.94. Any offset above 0.5 gives
        // 0.63 and a scale of 0.926. An offset of 0 gives a full 1.0.
        if (position < 0) {
            tempScale = 1 + position;
        } else if (position > 0.5) {
            tempScale = 0.63f;
        } else {
            tempScale = 1 - position;
        }
        float slope = (MAX_SCALE - MIN_SCALE);
        // 在最小和最大缩放之间线性取值
        float scaleValue = MIN_SCALE + tempScale * slope;
        if (isFill) {
            page.setScaleX(scaleValue);
        }
        page.setScaleY(scaleValue);
    }

}
