/*
 * Crossfades ViewPager pages in place. A page within one page-width of the center is shifted back
 * against the swipe and faded by its distance, and pages farther out are fully transparent.
 */
package com.bribetor.shellapp.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 内容：ViewPager切换动画<br>
 */
public class ViewPagerTransFormer implements ViewPager.PageTransformer {
    private static final float  MIN_ALPHA = 0.0f;
    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        if (position < -1) {
            page.setAlpha(MIN_ALPHA);
        } else if (position <= 1) { // [-1,1]
            if (position < 0) {//[-1,0]  透明度变换和滑动

                page.setTranslationX(-pageWidth * position);

            } else {//(0,1]  透明度变换和滑动
                page.setTranslationX(pageWidth);
                page.setTranslationX(-pageWidth * position);

            }
            // Alpha is 1 - |position|, so at position -0.25 the page is 0.75 opaque and shifted a
            // quarter page width to the right.
            page.setAlpha(Math.max(MIN_ALPHA, 1 - Math.abs(position)));

        } else {
            //(1,+Infinity]
            page.setAlpha(MIN_ALPHA);
        }
    }
}
