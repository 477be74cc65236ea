/*
 * Gson target for scenic-area entries: status, error code, message and a data list whose _source
 * gives a title, a slogan, coordinates and a title image, the same shape as BeanPeriphery plus
 * titleImage.
 */
package com.bribetor.dest.model;

import java.util.List;

/**
 * 景区 (wtcp-bic, bType 3001)
 */
public class PlayOneBean {
    private int status;
    private int errorCode;
    private String msg;
    /**
     * Left null by Gson when the response omits data, so check it before iterating.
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
        /**
         * Null when the entry has no _source object.
         */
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
             * Coordinates are strings; a map or distance calculation must parse them and cope with
             * null or malformed text.
             */
            private String latitude;
            private String longitude;
            private String titleImage;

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

            public String getTitleImage() {
                return titleImage;
            }
        }
    }
}
