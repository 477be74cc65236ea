/*
 * A Banner subclass that adds only the two view constructors, so it can be declared in layouts and
 * created in code.
 */
package com.bribetor.dest.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

/**
 * 目的地顶部轮播
 */
public class DestBanner extends Banner {

    public DestBanner(Context context) {
        super(context);
    }

    public DestBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
