/*
 * Decides emptiness by runtime type: character sequences by length, collections and maps by
 * isEmpty, and any other non-null value, such as an array or a number, is never empty.
 */
package com.bribetor.cp4a.baselib.utils;

import java.util.Collection;
import java.util.Map;

/**
 * 判空工具
 */
public class StringUtils {

    /**
     * null、空字符串、空集合与空 Map 视为空
     */
    public static boolean isObjectEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        return false;
    }
}
