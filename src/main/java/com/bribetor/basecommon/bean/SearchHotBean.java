/*
 * Holds the hot-search reply: an errorCode and hits whose _source carries only a title and an id,
 * all returned with no null fallback.
 */
package com.bribetor.basecommon.bean;

import java.util.List;

/**
 * 热门搜索 (doc/search wtcp-bic, bType 3001)
 */
public class SearchHotBean {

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
            private String title;
            private String id;

            public String getTitle() {
                return title;
            }

            public String getId() {
                return id;
            }
        }
    }
}
