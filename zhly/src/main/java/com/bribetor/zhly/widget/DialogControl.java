/*
 * Contract for showing a waiting dialog with default text, a string resource or given text, and
 * for hiding it.
 */
package com.bribetor.zhly.widget;

/**
 * Screens that show a waiting dialog while they load.
 */
public interface DialogControl {

    LoadingProgressDialog showWaitDialog();

    LoadingProgressDialog showWaitDialog(int resid);

    LoadingProgressDialog showWaitDialog(String text);

    void hideWaitDialog();
}
