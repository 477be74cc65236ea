/*
 * Draws a skip label on a dark translucent disc, with an orange arc for the share of time left,
 * and counts down by reposting one Runnable every second. setTime sets the length and reStart
 * starts the count. Each tick lowers the remaining seconds, redraws, tells the listener and
 * reposts itself until zero. Nothing starts the count except reStart.
 */
package com.bribetor.shellapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 跳过按钮：圆形倒计时，每秒回调剩余秒数直到 0
 */
public class CountDownProgressView extends AppCompatTextView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Both default to 5 seconds until setTime is called.
     */
    private int mTime = 5;
    private int mRemaining = 5;
    private OnProgressListener mListener;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Ticks come one second apart, so a 5-second count reports 4, 3, 2, 1, 0 to the
            // listener.
            mRemaining--;
            invalidate();
            if (mListener != null) {
                mListener.onProgress(mRemaining);
            }
            if (mRemaining > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public CountDownProgressView(Context context) {
        this(context, null);
    }

    public CountDownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("跳过");
        setTextColor(Color.WHITE);
    }

    public void setTime(int seconds) {
        // A negative value becomes 0, which onDraw shows as an empty arc and never divides by.
        mTime = Math.max(seconds, 0);
        mRemaining = mTime;
    }

    /**
     * 从头开始倒计时
     */
    public void reStart() {
        // Removing a pending tick first keeps a restart from running two countdowns at once.
        removeCallbacks(mTick);
        mRemaining = mTime;
        invalidate();
        postDelayed(mTick, 1000);
    }

    public void setProgressListener(OnProgressListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // No tick runs after the view leaves its window.
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getResources().getDisplayMetrics().density * 2;
        mRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x99000000);
        canvas.drawOval(mRect, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(0xFFFF7043);
        // The arc starts at the top and runs clockwise; with 5 seconds in all and 3 left it sweeps
        // 360 × 3 / 5 = 216 degrees.
        canvas.drawArc(mRect, -90, mTime == 0 ? 0 : 360f * mRemaining / mTime, false, mPaint);
        // The text is drawn last, so it sits on top of the disc and the arc.
        super.onDraw(canvas);
    }

    public interface OnProgressListener {
        void onProgress(int progress);
    }
}
