/*
 * Scrolls normally while redrawing the first descendant tagged "sticky", found depth-first, pinned
 * at the visible top once scrolling passes it. The view is found on first layout or on
 * notifyStickyAttributeChanged, and dispatchDraw paints a second copy over the content; topOf
 * gives its offset for both drawing and scrollChildTop.
 */
package com.bribetor.cp4a.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 吸顶滚动视图：tag 为 "sticky" 的子 View 滚出顶部后固定绘制在顶部
 */
public class StickyScrollView extends NestedScrollView {

    private View mStickyView;
    /**
     * When false, onInterceptTouchEvent never claims a drag from the children.
     */
    private boolean mNeedScroll = true;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedScroll(boolean needScroll) {
        mNeedScroll = needScroll;
    }

    /**
     * 重新查找吸顶 View
     */
    public void notifyStickyAttributeChanged() {
        mStickyView = findSticky(this);
        invalidate();
    }

    public void scrollTop() {
        scrollTo(0, 0);
    }

    /**
     * 滚动到吸顶 View 的位置
     */
    public void scrollChildTop() {
        if (mStickyView == null) {
            notifyStickyAttributeChanged();
        }
        // Only scrolls back up, to the sticky view's top, when the content is already scrolled
        // past it; otherwise nothing moves.
        if (mStickyView != null && getScrollY() > topOf(mStickyView)) {
            scrollTo(0, topOf(mStickyView));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mNeedScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Found once and then cached; later tag changes need notifyStickyAttributeChanged.
        if (mStickyView == null) {
            mStickyView = findSticky(this);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mStickyView != null && getScrollY() > topOf(mStickyView)) {
            canvas.save();
            // The canvas is in content coordinates, so translating by getScrollY places the copy
            // at the visible top.
            canvas.translate(getPaddingLeft(), getScrollY());
            mStickyView.draw(canvas);
            canvas.restore();
        }
    }

    private int topOf(View view) {
        int top = 0;
        // Sums getTop up the parent chain until this view; e.g. a view at top 300 inside a child
        // at top 40 gives 340.
        for (View v = view; v != null && v != this; v = (View) v.getParent()) {
            top += v.getTop();
        }
        return top;
    }

    private static View findSticky(View view) {
        if ("sticky".equals(view.getTag())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findSticky(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
