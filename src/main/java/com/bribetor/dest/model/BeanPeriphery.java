/*
 * Gson target for a nearby scenic spots response: status, error code, message and entries whose
 * _source carries a title, a slogan and coordinates.
 */
package com.bribetor.dest.model;

import java.util.List;

/**
 * 周边景区 (wtcp-bic)
 */
public class BeanPeriphery {
    private int status;
    private int errorCode;
    private String msg;
    /**
     * Null when the JSON has no data key, since Gson leaves absent fields at their Java defaults.
     */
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
        private SourceBean _source;

        public String get_id() {
            return _id;
        }

        public SourceBean get_source() {
            return _source;
        }

        public static class SourceBean {
            private String title;
            private String slogan;
            /**
             * Latitude and longitude arrive as strings; a caller needing numbers must parse them
             * and handle null or malformed text.
             */
            private String latitude;
            private String longitude;

            public String getTitle() {
                return title;
            }

            public String getSlogan() {
                return slogan;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }
        }
    }
}
