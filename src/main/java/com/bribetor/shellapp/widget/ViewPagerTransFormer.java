package com.bribetor.shellapp.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 内容：ViewPager切换动画<br>
 */
public class ViewPagerTransFormer implements ViewPager.PageTransformer {
    private static final float  MIN_ALPHA = 0.0f;
    @Override
    public void transformPage(View position, float i) {
        int pageWidth = position.getWidth();
        if (i < -1) {
            position.setAlpha(MIN_ALPHA);
        } else if (i <= 1) { // [-1,1]
            if (i < 0) {//[-1,0]  透明度变换和滑动

                position.setTranslationX(-pageWidth * i);

            } else {//(0,1]  透明度变换和滑动
                position.setTranslationX(pageWidth);
                position.setTranslationX(-pageWidth * i);

            }
            position.setAlpha(Math.max(MIN_ALPHA, 1 - Math.abs(i)));

        } else {
            //(1,+Infinity]
            position.setAlpha(MIN_ALPHA);
        }
    }
}
