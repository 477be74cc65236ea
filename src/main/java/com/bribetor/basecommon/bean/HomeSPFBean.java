package com.bribetor.basecommon.bean;

import java.util.List;

/**
 * 景点列表 (doc/search wtcp-bic, bType 3001)
 */
public class HomeSPFBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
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
            private String titleImage;
            private String title;
            private String slogan;
            private String level;
            private List<String> tags;

            public String getTitleImage() {
                return titleImage;
            }

            public String getTitle() {
                return title;
            }

            public String getSlogan() {
                return slogan;
            }

            public String getLevel() {
                return level;
            }

            public List<String> getTags() {
                return tags;
            }
        }
    }
}
