/*
 * Installs a click listener that forwards to the given one at most once per window of seconds,
 * timed on the elapsed-realtime clock.
 */
package com.bribetor.cp4a.baselib.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止重复点击：间隔 seconds 秒内的点击只响应第一次
 */
public class SingleClick {

    public static void click(View view, View.OnClickListener listener, int seconds) {
        view.setOnClickListener(new View.OnClickListener() {
            private long last;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                // E.g. seconds 2: clicks at 10.0 s and 11.5 s, the second is dropped without
                // moving last; a click at 12.1 s passes.
                if (last != 0 && now - last < seconds * 1000L) {
                    return;
                }
                last = now;
                listener.onClick(v);
            }
        });
    }
}
