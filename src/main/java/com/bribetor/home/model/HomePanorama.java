/*
 * Holds the list of panorama items. It has no setters, so its fields are filled only by
 * deserialization and stay null when a key is absent.
 */
package com.bribetor.home.model;

import java.util.List;

/** findListByKind answer: the panorama resources. */
public class HomePanorama {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String titleImage;
        private String resPath;
        private String score;

        public String getTitleImage() {
            return titleImage;
        }

        public String getResPath() {
            return resPath;
        }

        public String getScore() {
            return score;
        }
    }
}
