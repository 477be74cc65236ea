/*
 * Maps a search answer for a farm-stay list: a status, a message and hits whose _source holds each
 * place's title, image, address, coordinates, tags and service text. Fields have no setters and
 * are filled by deserialization, so missing keys read as null.
 */
package com.bribetor.home.model;

import java.util.List;

/** doc/search answer for the 农家乐 tab (wtcp-bic, bType 3004). */
public class HomeVpAgritainment {
    private int status;
    /**
     * msg sits beside status, and this class checks neither.
     */
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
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
            private String id;
            private String titleImage;
            private String title;
            private String address;
            /**
             * Coordinates arrive as text and are not parsed here.
             */
            private String latitude;
            private String longitude;
            /**
             * Tags come as a JSON list of strings, unlike service, which is a single string.
             */
            private List<String> tags;
            private String service;

            public String getId() {
                return id;
            }

            public String getTitleImage() {
                return titleImage;
            }

            public String getTitle() {
                return title;
            }

            public String getAddress() {
                return address;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public List<String> getTags() {
                return tags;
            }

            public String getService() {
                return service;
            }
        }
    }
}
