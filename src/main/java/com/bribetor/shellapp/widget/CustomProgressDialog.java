/*
 * Adds no behaviour to ProgressDialog; the constructor only passes the context on.
 */
package com.bribetor.shellapp.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 下载进度对话框
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
    }
}
