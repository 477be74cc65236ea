/*
 * Holds the travel-note search reply; unlike the other search beans, each hit keeps its _id beside
 * _source, which carries image and video lists plus author, update date and click count.
 */
package com.bribetor.basecommon.bean;

import java.util.List;

/**
 * 搜索结果: 游记, doc/search wtcp-note
 */
public class SearchTravelBean {

    private int errorCode;
    private List<DataBean> data;

    public int getErrorCode() {
        return errorCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String _id;
        private SourceBean _source;

        public String get_id() {
            return _id;
        }

        public SourceBean get_source() {
            return _source;
        }

        public static class SourceBean {
            private List<String> images;
            /**
             * Video entries are typed only as Object, so callers must check what each element is.
             */
            private List<Object> videos;
            private String titleImage;
            private String author;
            private String title;
            private String updateDate;
            private String clickNum;

            /**
             * Both lists are returned as they are, with no empty fallback.
             */
            public List<String> getImages() {
                return images;
            }

            public List<Object> getVideos() {
                return videos;
            }

            /**
             * Returns titleImage despite the shorter method name.
             */
            public String getTitleImag() {
                return titleImage;
            }

            public String getAuthor() {
                return author;
            }

            public String getTitle() {
                return title;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public String getClickNum() {
                return clickNum;
            }
        }
    }
}
