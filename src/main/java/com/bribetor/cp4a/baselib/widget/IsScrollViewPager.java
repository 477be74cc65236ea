/*
 * A ViewPager whose swipe paging is turned off by a flag; while off it neither intercepts nor
 * consumes touches, so children still get them, and setCurrentItem still changes pages.
 */
package com.bribetor.cp4a.baselib.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势滑动的 ViewPager
 */
public class IsScrollViewPager extends ViewPager {

    /**
     * Defaults to true, so the pager swipes like a plain ViewPager until setScroll(false).
     */
    private boolean isScroll = true;

    public IsScrollViewPager(Context context) {
        super(context);
    }

    public IsScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit skips the superclass entirely when disabled, so its drag tracking
        // never starts.
        return isScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScroll && super.onTouchEvent(ev);
    }
}
