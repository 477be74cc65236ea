/*
 * Immutable pair of a drawable resource id and a label; OperateMenuDialog's rows read them through
 * setImageResource and setText.
 */
package com.bribetor.zhly.widget;

/**
 * One entry of an OperateMenuDialog: an icon and a title.
 */
public class MenuItem {
    private int icon;
    private String title;

    public MenuItem(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
