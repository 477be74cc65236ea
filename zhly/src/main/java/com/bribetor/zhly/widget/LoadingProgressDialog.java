/*
 * Builds its layout in code as a centred vertical column, a spinner above a text view, and exposes
 * only the text to callers.
 */
package com.bribetor.zhly.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Waiting dialog: a spinner with a message under it.
 */
public class LoadingProgressDialog extends Dialog {
    private TextView messageView;

    public LoadingProgressDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16 dp of padding, which at density 2 is 32 px on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        layout.addView(messageView);
        setContentView(layout);
        // Touches outside do not close it, but the back key still can, since cancelable is left at
        // its default.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
