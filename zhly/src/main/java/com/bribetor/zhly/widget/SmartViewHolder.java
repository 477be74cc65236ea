/*
 * Wraps one RecyclerView row, turning a click on it into an AdapterView-style item click. It also
 * offers chained helpers that set text, colors, images, visibility, underline and highlighted
 * spans on child views. Each helper finds the view by id (id 0 meaning the row itself) and skips
 * it silently when it is missing or of the wrong type. Clicks report the adapter position, or a
 * position stored through setPosition when there is none.
 */
package com.bribetor.zhly.widget;

import android.content.res.Resources;
import android.graphics.Paint;
import android.support.annotation.IdRes;
import android.support.annotation.Px;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribetor.zhly.utils.ImageLoader;

public class SmartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final AdapterView.OnItemClickListener mListener;
    /**
     * Fallback position for clicks; stays NO_POSITION (-1) until setPosition is called.
     */
    private int mPosition = RecyclerView.NO_POSITION;

    public SmartViewHolder(View itemView, AdapterView.OnItemClickListener listener) {
        super(itemView);
        mListener = listener;
        itemView.setOnClickListener(this);

        // Items without a background get the theme's selectable background, keeping their padding.
        if (itemView.getBackground() == null) {
            final TypedValue value = new TypedValue();
            Resources.Theme theme = itemView.getContext().getTheme();
            // Padding is read first because setting a background drawable can replace the view's
            // padding with the drawable's.
            final int originalPaddingTop = itemView.getPaddingTop();
            final int originalPaddingBottom = itemView.getPaddingBottom();
            final int originalPaddingLeft = itemView.getPaddingLeft();
            final int originalPaddingRight = itemView.getPaddingRight();

            if (theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
                itemView.setBackgroundResource(value.resourceId);
            }
            itemView.setPadding(originalPaddingLeft, originalPaddingTop, originalPaddingRight, originalPaddingBottom);
        }
    }

    @Override
    public void onClick(View v) {
        if (null != mListener) {
            // Negative while the holder is unbound or its position awaits a layout pass; then the
            // stored mPosition is used, and with neither valid the click is dropped.
            int clickedPosition = getAdapterPosition();
            if (clickedPosition >= 0) {
                // No AdapterView exists here, so the parent argument is always null.
                mListener.onItemClick(null, v, clickedPosition, getItemId());
            } else if (mPosition > RecyclerView.NO_POSITION) {
                mListener.onItemClick(null, v, mPosition, getItemId());
            }
        }
    }

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    /**
     * A nonzero id may yield null, which the helpers' type and null checks absorb.
     */
    private View findViewById(@IdRes int id) {
        if (id == 0) {
            return itemView;
        }
        return itemView.findViewById(id);
    }

    public SmartViewHolder text(@IdRes int id, CharSequence text) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public SmartViewHolder setVisibility(@IdRes int id, int visibility) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }

    /**
     * Both parameters are ints, so the static type of the second argument picks between this and
     * the CharSequence overload.
     */
    public SmartViewHolder text(int id, @StringRes int resId) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(resId);
        }
        return this;
    }

    /**
     * colorId is a color resource resolved through the view's context, not a raw color.
     */
    public SmartViewHolder textColorId(int id, int colorId) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), colorId));
        }
        return this;
    }

    public SmartViewHolder image(@IdRes int id, Object object) {
        View view = findViewById(id);
        if (view instanceof ImageView) {
            ImageLoader.loadColorImage((ImageView) view, object);
        }
        return this;
    }

    /**
     * Colors only the first match; for source "a-b-b" and matcher "b" the span covers index 2 to
     * 3. With no match, plain text is still set.
     */
    public SmartViewHolder matcherText(@IdRes int id, int color, String source, String matcher) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            SpannableStringBuilder builder = new SpannableStringBuilder(source);
            int index = source.indexOf(matcher);
            if (index != -1) {
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), color)), index, index + matcher.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ((TextView) view).setText(builder);
        }
        return this;
    }

    public SmartViewHolder matcherText(@IdRes int id, int color, @Px int textSize, String source, String matcher) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            SpannableStringBuilder builder = new SpannableStringBuilder(source);
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(textSize);
            int index = source.indexOf(matcher);
            if (index != -1) {
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), color)), index, index + matcher.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Exclusive-inclusive, so text inserted right after the match would take the size
                // but not the color.
                builder.setSpan(span, index, index + matcher.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            ((TextView) view).setText(builder);
        }
        return this;
    }

    public SmartViewHolder underline(int id) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setPaintFlags(((TextView) view).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        return this;
    }
}
