/*
 * Describes one order entry by type code, display name and icon value; the name and icon can be
 * read back through getters.
 */
package com.bribetor.me.bean;

/**
 * 订单入口
 */
public class MeOrderBean {

    private int orderType;
    private String strOrderName;
    private int orderIcon;

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getStrOrderName() {
        return strOrderName;
    }

    public void setStrOrderName(String strOrderName) {
        this.strOrderName = strOrderName;
    }

    public int getOrderIcon() {
        return orderIcon;
    }

    public void setOrderIcon(int orderIcon) {
        this.orderIcon = orderIcon;
    }
}
