/*
 * A PopupWindow set up by its Builder. The constructor fills a white ListView with rows built in
 * code from the builder's MenuItems and routes taps to the builder's listener; showAsDropDown
 * changes the activity window's alpha, and dismiss sets it back.
 */
package com.bribetor.zhly.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down menu of icon and title rows. A row tap dismisses the menu and reports the row's
 * position to the listener. With dimBackground the screen behind is dimmed while it shows.
 */
public class OperateMenuDialog extends PopupWindow {
    /**
     * Used for its resources when building rows and for its window when changing alpha.
     */
    private final Activity activity;
    private final boolean dimBackground;

    private OperateMenuDialog(final Builder builder) {
        super(builder.width, builder.height);
        this.activity = builder.activity;
        this.dimBackground = builder.dimBackground;
        // Truncated to an int, so at density 2.75 every dp size below is multiplied by 2.
        final int density = (int) activity.getResources().getDisplayMetrics().density;
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The adapter reads the builder's list itself, not a copy of it.
                return builder.items.size();
            }

            @Override
            public Object getItem(int position) {
                return builder.items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is ignored; each call builds a fresh row with an icon and a padded
                // title.
                MenuItem item = builder.items.get(position);
                LinearLayout row = new LinearLayout(activity);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(16 * density, 12 * density, 16 * density, 12 * density);
                ImageView icon = new ImageView(activity);
                icon.setImageResource(item.getIcon());
                // The icon box is 24 dp square, and rows are padded 16 dp at the sides and 12 dp
                // at top and bottom, all scaled by the whole-number density above.
                row.addView(icon, new LinearLayout.LayoutParams(24 * density, 24 * density));
                TextView title = new TextView(activity);
                title.setText(item.getTitle());
                title.setTextColor(Color.DKGRAY);
                title.setPadding(12 * density, 0, 0, 0);
                row.addView(title);
                return row;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing before the listener runs restores the window alpha even if the
                // listener opens another screen or throws.
                dismiss();
                if (builder.listener != null) {
                    builder.listener.onItemClick(parent, view, position, id);
                }
            }
        });
        setContentView(listView);
        // Being focusable and outside-touchable with a background drawable lets an outside touch
        // or the back key close the popup; that path runs dismiss() and restores alpha.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (builder.animation) {
            // The platform dialog animation is used only when needAnimationStyle(true) was set.
            setAnimationStyle(android.R.style.Animation_Dialog);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // 0.7 makes the whole activity window 70% opaque; only this one-argument overload dims,
        // and other show calls leave alpha unchanged.
        setBackgroundAlpha(dimBackground ? 0.7f : 1f);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Alpha returns to 1 after every dismiss, whether or not dimming was on.
        setBackgroundAlpha(1f);
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Without windowWidth or windowHeight, the popup wraps its content.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT, height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean dimBackground, animation;
        /**
         * Items keep insertion order; the same MenuItem added twice shows twice.
         */
        private final List<MenuItem> items = new ArrayList<>();
        private AdapterView.OnItemClickListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** Height in pixels. */
        public Builder windowHeight(int height) {
            this.height = height;
            return this;
        }

        /** Width in pixels. */
        public Builder windowWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder dimBackground(boolean dim) {
            this.dimBackground = dim;
            return this;
        }

        public Builder needAnimationStyle(boolean animation) {
            this.animation = animation;
            return this;
        }

        public Builder menuItem(MenuItem item) {
            items.add(item);
            return this;
        }

        /**
         * The listener gets the tapped row's position and an id equal to that position; with null,
         * a tap only dismisses.
         */
        public Builder onMenuItemClickListener(AdapterView.OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public OperateMenuDialog build() {
            return new OperateMenuDialog(this);
        }
    }
}
