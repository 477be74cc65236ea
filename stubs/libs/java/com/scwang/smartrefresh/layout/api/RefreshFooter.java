/*
 * The state callback takes a plain int here. SmartRefreshLayout passes the layout together with
 * the old and new RefreshState values.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Stand-in for SmartRefreshLayout 1.x's footer interface (the library is not served here).
 */
public interface RefreshFooter {

    View getView();

    /** Called with 0 idle, 1 loading, 2 no more data. */
    void onStateChanged(int state);
}
