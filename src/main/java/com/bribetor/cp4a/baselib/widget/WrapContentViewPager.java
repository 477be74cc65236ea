/*
 * Makes a pager as tall as the content of the child view at the current index. onMeasure measures
 * that child with no height limit, stores its height, and then measures the pager at exactly that
 * height. onPageScrolled keeps the index in step with the page being scrolled. resetHeight lets a
 * caller set the index and write the stored height into the layout params. addChildeViews fills a
 * position-keyed map with the fragments' views.
 */
package com.bribetor.cp4a.baselib.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 描述:能够包裹内容的  ViewPager
 */
public class WrapContentViewPager extends IsScrollViewPager {

    /**
     * Child index that onMeasure measures; onPageScrolled and resetHeight both change it.
     */
    private Integer index = 0;  //记录当前的页码
    /**
     * Height from the last successful child measure; it starts at 0, so the pager measures to zero
     * height until a child exists at index.
     */
    private int height = 0;  //记录内容的高度
    private HashMap<Integer, View> mChildrenViews = new LinkedHashMap<>();

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 测量该控件的宽高，这里我们只需要高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // When index is at or past the child count, such as before any page is attached,
            // height keeps its previous value and the pager is measured with that value.
            if (index < getChildCount()) {
                View child = getChildAt(index);
                //调用该child的的测量方法，这个方法的高度为wrap_content
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = child.getMeasuredHeight();
            }
            //当ViewPager调用requestLayout方法时，因为wrap_content也会调用该onMeasure方法，所以要保证要用我们处理过的高度height进行一次重新测量
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * 重写该方法，让我们知道当前滑到的是哪一页
     */
    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (index != position) {
            index = position;
        }
    }

    /**
     * Does not measure the child itself: it applies whatever height the latest onMeasure stored.
     * setLayoutParams requests a new layout, so onMeasure then runs again using the new index.
     */
    public void resetHeight(int current) {
        index = current;
        if (getChildCount() > index) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            } else {
                layoutParams.height = height;
            }
            setLayoutParams(layoutParams);
        }
    }

    /**
     * 添加子布局
     */
    public void addChildeViews(ArrayList<Fragment> list) {
        for (int i = 0; i < list.size(); i++) {
            // Keys are list positions 0..size-1, and a later call overwrites the same keys.
            // Fragment.getView returns null for a fragment whose view has not been created yet.
            mChildrenViews.put(i, list.get(i).getView());
        }
    }
}
