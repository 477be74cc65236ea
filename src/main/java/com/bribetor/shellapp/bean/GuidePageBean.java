/*
 * Holds the guide-page reply: a status code and a list of pages, each with only an image URL. With
 * no setters, only reflection fills these fields.
 */
package com.bribetor.shellapp.bean;

import java.util.List;

/**
 * 引导页图片
 */
public class GuidePageBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
    }
}
