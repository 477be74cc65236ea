/*
 * Maps a village search answer: a status, then hits that each carry the search _id and a _source
 * with the village's text, address and image fields. All fields are read-only and filled by
 * deserialization, so a key missing from the answer reads as null, or 0 for status.
 */
package com.bribetor.home.model;

import java.util.List;

/** doc/search answer for the villages (wtcp-bic, bType 3010). */
public class HomeVillageBean {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The hit's own _id sits beside _source.id, and the code keeps both without comparing
         * them.
         */
        private String _id;
        private SourceBean _source;

        public String get_id() {
            return _id;
        }

        public SourceBean get_source() {
            return _source;
        }

        public static class SourceBean {
            /**
             * Kept as a string, so compare it with equals, not ==.
             */
            private String bType;
            private String id;
            private String title;
            private String description;
            private String address;
            private String lightImage;
            private String vrUrl;
            private String titleImage;

            public String getBType() {
                return bType;
            }

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getAddress() {
                return address;
            }

            public String getLightImage() {
                return lightImage;
            }

            public String getVrUrl() {
                return vrUrl;
            }

            public String getTitleImage() {
                return titleImage;
            }
        }
    }
}
