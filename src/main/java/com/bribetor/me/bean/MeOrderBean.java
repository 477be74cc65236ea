package com.bribetor.me.bean;

/**
 * 订单入口
 */
public class MeOrderBean {

    private int orderType;
    private String strOrderName;
    private int strOrderIcon;

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getStrOrderName() {
        return strOrderName;
    }

    public void setStrOrderName(String strOrderName) {
        this.strOrderName = strOrderName;
    }

    public int getStrOrderIcon() {
        return strOrderIcon;
    }

    public void setStrOrderIcon(int strOrderIcon) {
        this.strOrderIcon = strOrderIcon;
    }
}
