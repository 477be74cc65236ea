/*
 * Shows a list of image URLs as a grid of Glide-loaded image views, with at most MAX_COUNT cells
 * and a translucent count overlay on the last cell when more URLs exist than cells. The setters
 * store the URLs and showNumber, and the first onLayout records the width and builds the children.
 * Later setter calls rebuild at once through notifyDataSetChanged. notifyDataSetChanged picks rows
 * and columns, sets the layout's own height from the screen width, and places each child by
 * calling layout() with bounds from findPosition. A tap reports the cell index to either listener.
 */
package com.bribetor.basecommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bribetor.basecommon.R;
import com.bribetor.basecommon.utils.BaseDisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：实现自动展示部分图片文件的功能
 */


public class BasePictureGridLayout extends ViewGroup {
    public static final float DEFUALT_SPACING = 5;
    /**
     * Caps how many cells notifyDataSetChanged creates; the XML attribute can override it.
     */
    private int MAX_COUNT = 3;
    private float mSpacing = DEFUALT_SPACING;
    private boolean mIsShowAll = false;
    /**
     * Cell size used only by the single-image path; onLayout sets it.
     */
    private int mSingleWidth;
    /**
     * mColumns and mRows are written by generateChildrenLayout and read by findPosition to map a
     * child index to a grid cell.
     */
    private int mColumns;
    private int mRows;
    private int mTotalWidth;
    protected Context mContext;
    private boolean mIsFirst = true;//是否是第一次排序
    private List<String> mStringList = new ArrayList<>();
    /**
     * Drives cell sizing and the overlay number; the array setter sets it to the URL count.
     */
    private int showNumber = 0;//要显示的图片数量
    private int widthWeight = 1;//初次加载时候控件的宽的权重
    private int heightWeight = 1;//初次加载时候控件的高的权重

    public BasePictureGridLayout(Context context) {
        super(context);
        init(context);
    }

    public BasePictureGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.basePictureGridLayout);
        // getDimension returns pixels; the default of 5 is used as pixels without conversion.
        mSpacing = t.getDimension(R.styleable.basePictureGridLayout_base_sapcing, DEFUALT_SPACING);
        widthWeight = t.getInteger(R.styleable.basePictureGridLayout_base_width_weight, widthWeight);
        heightWeight = t.getInteger(R.styleable.basePictureGridLayout_base_height_weight, heightWeight);
        MAX_COUNT = t.getInteger(R.styleable.basePictureGridLayout_base_max_count, MAX_COUNT);
        t.recycle();
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        if (getListSize(mStringList) == 0) {
            setVisibility(GONE);
        }
    }

    /**
     * Children are never measured here; each one gets its bounds directly through layout() in
     * layoutImageView.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The width is known only once laid out, so the first pass builds the children here. For
        // example, width 300 and spacing 5 give (300 - 10) / 3 = 96 per cell.
        mTotalWidth = r - l;
        if (showNumber == 1) {
            mSingleWidth = mTotalWidth;
        } else if (showNumber == 2) {
            mSingleWidth = (int) ((mTotalWidth - mSpacing * 2) / 2);
        } else {
            mSingleWidth = (int) ((mTotalWidth - mSpacing * 2) / 3);
        }
        // This runs only on the first layout; later changes rebuild from the setters.
        if (mIsFirst == true) {
            notifyDataSetChanged();
            mIsFirst = false;
        }
    }

    public void setSpacing(float mSpacing) {
        this.mSpacing = mSpacing;
    }

    public void setIsShowAll(boolean mIsShowAll) {
        this.mIsShowAll = mIsShowAll;
    }

    public void setMaxCount(int count) {

    }

    public void setShowNumber(int showNumber) {
        this.showNumber = showNumber;
    }

    /**
     * 设置图片地址列表，替换原有列表
     *
     * @param list
     */
    public void setStringList(List<String> list) {
        // Replaces the current list and leaves showNumber unchanged, so cell sizing still
        // follows the last array setter or setShowNumber.
        if (getListSize(list) == 0) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        mStringList.clear();
        mStringList.addAll(list);
        notifyDataSetChanged();
        if (!mIsFirst) {
            notifyDataSetChanged();
        }
    }

    /**
     * 设置图片地址数组，替换原有列表；首次布局前不刷新，由onLayout完成
     *
     * @param urls
     */
    public void setStringList(String[] urls) {
        // Copies the array so the rest matches the list overload; a null array throws here.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            list.add(urls[i]);
        }
        if (getListSize(list) == 0) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        mStringList.clear();
        mStringList.addAll(list);
        showNumber = mStringList.size();
        if (!mIsFirst) {
            notifyDataSetChanged();
        }
    }

    public void notifyDataSetChanged() {
        // Clears old children so a rebuild does not stack views on top of earlier ones.
        removeAllViews();
        int itemCount = getListSize(mStringList);
        if (itemCount > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        // One URL takes the full width with a square height. getLayoutParams must not be null, so
        // the view needs params, as it has after inflation into a parent.
        if (itemCount == 1) {
            final String url = mStringList.get(0);
            ImageView iv = createImageView(0, url);
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = mSingleWidth;
            setLayoutParams(params);
            iv.layout(0, 0, mSingleWidth, mSingleWidth);
            // The base displayOneImage returns true, so the single image is still placed by
            // layoutImageView unless a subclass returns false.
            if (displayOneImage(iv, url, mTotalWidth)) {
                layoutImageView(iv, 0, url, false);
            } else {
                addView(iv);
            }
            return;
        }
        generateChildrenLayout(itemCount);
        layoutParams();
        // The loop stops at MAX_COUNT in both modes. For example, with MAX_COUNT 3, five URLs and
        // show-all off, cells 0 and 1 are plain and cell 2 gets the overlay. The method then
        // returns.
        for (int i = 0; i < itemCount; i++) {
            String url = mStringList.get(i);
            if (i == MAX_COUNT) {
                break;
            }
            if (!mIsShowAll) {
                if (i < MAX_COUNT - 1) {
                    layoutImageView(createImageView(i, url), i, url, false);
                } else {
                    if (itemCount > MAX_COUNT) {
                        layoutImageView(createImageView(i, url), i, url, true);
                        return;
                    } else {
                        layoutImageView(createImageView(i, url), i, url, false);
                    }
                }
            } else {
                layoutImageView(createImageView(i, url), i, url, false);
            }
        }
    }

    /**
     * 布局gridlayout
     */
    private void layoutParams() {
        // Height is a third of the screen width minus 5, scaled by the weights. For example, a
        // 1080 screen with weights 4 wide and 3 high gives 355 * 3 / 4 = 266. With two images the
        // weights are ignored.
        Point point = BaseDisplayUtils.getDisplaySize(getContext()); //获取当前屏幕长宽
        ViewGroup.LayoutParams params = getLayoutParams();
        if (showNumber == 2) {
            params.height = (point.x / 3) - 5;
        } else {
            params.height = ((point.x / 3) - 5) * heightWeight / widthWeight;
        }
        setLayoutParams(params);
    }

    private ImageView createImageView(final int index, final String url) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Resumes any paused Glide requests for this context before starting the load.
        Glide.with(getContext()).resumeRequests();
        // The gray background shows until Glide fills the view.
        imageView.setBackgroundColor(getContext().getResources().getColor(R.color.base_common_gray1));
        Glide.with(getContext()).load(url).into(imageView);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners are called when both are set; the layout listener gets the live
                // list, not a copy.
                if (null != mOnClickImageListener) {
                    mOnClickImageListener.onClick(index, url);
                }
                if (null != onClickLayoutListener) {
                    onClickLayoutListener.onClick(index, mStringList);
                }
            }
        });
        return imageView;
    }

    public interface OnClickImageListener {
        public void onClick(int position, String url);
    }

    private OnClickImageListener mOnClickImageListener;

    public void setOnClickImageListener(OnClickImageListener onClickImageListener) {
        mOnClickImageListener = onClickImageListener;
    }


    /***
     * 点击九宫格预览图片后，返回当前被点击的是第几张和全部的图片路径list
     */
    private OnClickLayoutListener onClickLayoutListener;

    public interface OnClickLayoutListener {
        public void onClick(int position, List<String> mStringList);
    }

    public void setOnClickLayoutListener(OnClickLayoutListener onClickLayoutListener) {
        this.onClickLayoutListener = onClickLayoutListener;
    }

    /**
     * 显示图片
     */
    public void displayImage(ImageView imageView, String url) {
    }

    /**
     * Hook for the one-image case; returning false adds the view as is and skips grid placement.
     */
    public boolean displayOneImage(ImageView imageView, String url, int parentWidth) {
        return true;
    }

    /**
     * 布局图片视图，并显示图片
     */
    private void layoutImageView(ImageView imageView, int position, String url, boolean isLast) {
        // The width comes from the current layout width, not mSingleWidth. With two images it
        // divides by one gap, so a width of 300 gives (300 - 5) / 2 = 147. Height follows the
        // weights.
        int singleWidth = (int) ((mTotalWidth - mSpacing * 2) / 3);
        if (showNumber == 2) {
            singleWidth = (int) ((mTotalWidth - mSpacing * 1) / 2);
        }
        int singleHeight = singleWidth * heightWeight / widthWeight;
        int[] positions = findPosition(position);
        // Index 4 in a 3-column grid is row 1, column 1. With 96-pixel cells and spacing 5, that
        // gives left = top = 101.
        int left = (int) ((singleWidth + mSpacing) * positions[1]);
        int top = (int) ((singleHeight + mSpacing) * positions[0]);
        int right = left + singleWidth;
        int bottom = top + singleHeight;
        imageView.layout(left, top, right, bottom);
        addView(imageView);
        if (isLast == true) {
            // The overlay shows showNumber, the total count, such as 5 for five URLs, and not the
            // number left over.
            int surplusNum = showNumber;
            if (showNumber > 0) {
                TextView textView = new TextView(mContext);
                textView.setText(String.valueOf(surplusNum));
                textView.setTextColor(Color.WHITE);
                // Puts the text near two fifths of the cell height, less the line height of
                // 20-pixel text.
                textView.setPadding(0, (singleHeight * 2) / 5 - getFontHeight(20), 0, 0);
                textView.setTextSize(20);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundColor(Color.BLACK);
                // An alpha of 120 out of 255 lets the image show through the black.
                textView.getBackground().setAlpha(120);
                textView.layout(left, top, right, bottom);
                addView(textView);
            }
        }
        displayImage(imageView, url);
    }

    /**
     * Returns {row, column}. The break exits only the inner loop. An index outside mRows by
     * mColumns leaves {0, 0}.
     */
    private int[] findPosition(int childNum) {
        int[] position = new int[2];
        for (int i = 0; i < mRows; i++) {
            for (int j = 0; j < mColumns; j++) {
                if ((i * mColumns + j) == childNum) {
                    position[0] = i;//行
                    position[1] = j;//列
                    break;
                }
            }
        }
        return position;
    }

    /**
     * 如果显示图片数量大于9张,就只选择前9张进行展示
     *
     * @param itemCount
     */
    private void generateChildrenLayout(int itemCount) {
        // Up to three images make one row with one column per image. Four to six make two rows of
        // three. More than six use three columns, with three rows unless show-all is on. For
        // example, 8 images with show-all give 8 / 3 = 2 rows, plus 1 for the remainder, so 3
        // rows.
        if (itemCount <= 3) {
            mRows = 1;
            mColumns = itemCount;
        } else if (itemCount <= 6) {
            mRows = 2;
            mColumns = 3;
            if (itemCount == 4) {
                mColumns = 3;
            }
        } else {
            mColumns = 3;
            if (mIsShowAll) {
                mRows = itemCount / 3;
                if (itemCount % 3 > 0) {
                    mRows++;
                }
            } else {
                mRows = 3;
            }
        }
    }

    /**
     * Lets subclasses size a lone image and make the grid's height match it.
     */
    protected void setOneImageLayoutParams(ImageView imageView, int width, int height) {
        LayoutParams params = new LayoutParams(width, height);
        imageView.setLayoutParams(params);
        imageView.layout(0, 0, width, height);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }

    /**
     * Treats null like an empty list, so callers can test against 0.
     */
    private int getListSize(List<String> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        return list.size();
    }

    private int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Line height is descent minus ascent, rounded up.
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

}
