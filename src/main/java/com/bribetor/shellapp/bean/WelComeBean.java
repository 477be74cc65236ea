/*
 * Holds the welcome-screen reply: a status code and data giving the image URL, the countdown
 * length and a target url.
 */
package com.bribetor.shellapp.bean;

/**
 * 启动页数据
 */
public class WelComeBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String imageUrl;
        /**
         * A count kept as an int, 0 when never filled.
         */
        private int countdownLength;
        private String url;

        public String getImageUrl() {
            return imageUrl;
        }

        public int getCountdownLength() {
            return countdownLength;
        }

        public String getUrl() {
            return url;
        }
    }
}
