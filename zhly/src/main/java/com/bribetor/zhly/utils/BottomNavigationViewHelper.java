/*
 * Uses reflection on the bar's menu view to clear its private mShiftingMode flag, then resets each
 * item's own shifting mode.
 */
package com.bribetor.zhly.utils;

import android.annotation.SuppressLint;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

import java.lang.reflect.Field;

/** Turns off the bottom bar's shifting mode, so every item keeps its label and width. */
public class BottomNavigationViewHelper {

    @SuppressLint("RestrictedApi")
    public static void disableShiftMode(BottomNavigationView view) {
        // The bar's first child is taken to be its menu view.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShiftingMode(false);
                // Setting each item's checked state again from its menu data refreshes the item
                // after the mode change.
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // If the field is absent or not accessible, nothing changes and the bar keeps
            // shifting; the failure is only logged.
            TLog.log("disableShiftMode: " + e);
        }
    }
}
