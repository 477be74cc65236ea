/*
 * Holds one personal-centre list row: display name, icon, link and type, as plain fields with
 * getters and setters and no checks. Fields stay null or 0 until set.
 */
package com.bribetor.me.bean;

/**
 * 个人中心列表项
 */
public class MeListItemBean {

    private String strName;
    private int icon;
    private String strUrl;
    private int type;

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getStrUrl() {
        return strUrl;
    }

    public void setStrUrl(String strUrl) {
        this.strUrl = strUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
