package com.bribetor.me.ui.type;

/**
 * 列表item 类型
 */
public class MeListType {

    /**
     * 我的投诉
     */
    public static final int LIST_TYPE_COMPLAINT = 1;
    /**
     * 我的点评
     */
    public static final int LIST_TYPE_COMMENT = 2;
    /**
     * 浏览记录
     */
    public static final int LIST_TYPE_BROWSE = 3;
    /**
     * 我的消息
     */
    public static final int LIST_TYPE_NEWS = 4;
    /**
     * 我的收藏
     */
    public static final int LIST_TYPE_COLLECTION = 5;
    /**
     * 系统设置
     */
    public static final int LIST_TYPE_SETTING = 6;

    /**
     * 用户隐私政策
     */
    public static final int LIST_TYPE_PRIVACY = 7;


    /**
     * 用户使用条款
     */
    public static final int LIST_TYPE_USE = 8;
}
