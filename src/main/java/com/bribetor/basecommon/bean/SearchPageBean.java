/*
 * Holds the reply for both the scenic-area and the farm-stay searches, so a hit has the same
 * fields whichever bType was queried. Each hit's _source gives an image, title, slogan, address
 * and id.
 */
package com.bribetor.basecommon.bean;

import java.util.List;

/**
 * 搜索结果: 景区 (bType 3001) 和 农家乐 (bType 3004), doc/search wtcp-bic
 */
public class SearchPageBean {

    private int errorCode;
    private List<DataBean> data;

    public int getErrorCode() {
        return errorCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private SourceBean _source;

        public SourceBean get_source() {
            return _source;
        }

        /**
         * The getters return the raw fields with no null fallback.
         */
        public static class SourceBean {
            private String titleImage;
            private String title;
            private String slogan;
            private String address;
            private String id;

            public String getTitleImage() {
                return titleImage;
            }

            public String getTitle() {
                return title;
            }

            public String getSlogan() {
                return slogan;
            }

            public String getAddress() {
                return address;
            }

            public String getId() {
                return id;
            }
        }
    }
}
