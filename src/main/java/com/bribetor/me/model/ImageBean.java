/*
 * Carries one banner's title image and link; there are no setters, so only reflection can fill the
 * fields.
 */
package com.bribetor.me.model;

/**
 * 广告图
 */
public class ImageBean {

    private String titleImage;
    private String link;

    public String getTitleImage() {
        return titleImage;
    }

    public String getLink() {
        return link;
    }
}
