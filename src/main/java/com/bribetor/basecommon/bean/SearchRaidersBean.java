/*
 * Holds the travel-tips search reply; each hit's _source gives an image, a title and a click
 * count. clickNum is kept as a String, so a caller that needs a number must parse it itself.
 */
package com.bribetor.basecommon.bean;

import java.util.List;

/**
 * 搜索结果: 攻略, doc/search wtcp-tips
 */
public class SearchRaidersBean {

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

        public static class SourceBean {
            private String titleImage;
            private String title;
            private String clickNum;

            public String getTitleImage() {
                return titleImage;
            }

            public String getTitle() {
                return title;
            }

            public String getClickNum() {
                return clickNum;
            }
        }
    }
}
