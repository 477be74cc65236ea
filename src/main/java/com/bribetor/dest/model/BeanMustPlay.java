/*
 * Gson target for a response of status, error code, message and a data list; each entry pairs an
 * _id with a _source holding a subtitle and a title image.
 */
package com.bribetor.dest.model;

import java.util.List;

/**
 * 必玩 (wtcp-note)
 */
public class BeanMustPlay {
    private int status;
    private int errorCode;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String _id;
        /**
         * Gson maps fields by name, so the underscores in _id and _source must match the JSON keys
         * exactly.
         */
        private SourceBean _source;

        public String get_id() {
            return _id;
        }

        public SourceBean get_source() {
            return _source;
        }

        public static class SourceBean {
            private String subTitle;
            private String titleImage;

            public String getSubTitle() {
                return subTitle;
            }

            public String getTitleImage() {
                return titleImage;
            }
        }
    }
}
