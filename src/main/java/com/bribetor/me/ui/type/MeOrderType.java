package com.bribetor.me.ui.type;

/**
 * 订单分类
 */
public class MeOrderType {

    /**
     * 全部
     */
    public static final int ORDER_ALL = 0;
    /**
     * 待支付
     */
    public static final int ORDER_PAY = 1;
    /**
     * 待发货
     */
    public static final int ORDER_STAY_DELIVER = 2;
    /**
     * 待收货
     */
    public static final int ORDER_RECEIVED = 3;
    /**
     * 待评价
     */
    public static final int ORDER_EVAL = 4;
    /**
     * 退款中
     */
    public static final int ORDER_REFUND = 5;
    /**
     * 交易关闭
     */
    public static final int ORDER_CLOSE = 6;
}
