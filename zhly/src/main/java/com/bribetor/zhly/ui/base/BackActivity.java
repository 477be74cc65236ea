/*
 * Adds a back control that finishes the activity and a title setter; each acts only when its bound
 * view is non-null.
 */
package com.bribetor.zhly.ui.base;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bribetor.zhly.R;

public abstract class BackActivity extends BaseActivity {

    @BindView(R.id.back_view)
    View backView;

    @BindView(R.id.title)
    TextView titleView;

    @Override
    protected void initView() {
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Does nothing when titleView is null, so callers need no check.
     */
    protected void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

}
