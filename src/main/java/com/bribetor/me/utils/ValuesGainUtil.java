/*
 * Reads resource strings through one shared instance that is created lazily; getValuesStr asks the
 * given context's resources for the id.
 */
package com.bribetor.me.utils;

import android.content.Context;

/**
 * 资源取值工具
 */
public class ValuesGainUtil {

    private static ValuesGainUtil instance;

    public static ValuesGainUtil getInstance() {
        if (instance == null) {
            instance = new ValuesGainUtil();
        }
        return instance;
    }

    public String getValuesStr(Context context, int resId) {
        return context.getResources().getString(resId);
    }
}
