/*
 * Returns a LoadingProgressDialog with its message already set but not yet shown; the caller shows
 * and dismisses it.
 */
package com.bribetor.zhly.utils;

import android.content.Context;

import com.bribetor.zhly.widget.LoadingProgressDialog;

/** Builds the app's dialogs. */
public class DialogHelper {

    /** A waiting dialog with the message. */
    public static LoadingProgressDialog getProgressDialog(Context context, String message) {
        LoadingProgressDialog dialog = new LoadingProgressDialog(context);
        dialog.setMessage(message);
        return dialog;
    }
}
