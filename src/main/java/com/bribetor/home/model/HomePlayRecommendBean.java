/*
 * Mirrors a search answer as a status plus a list of hits, and each hit wraps its fields in a
 * nested _source object. Fields are private with getters only, so deserialization sets them, and
 * an absent key reads as null, or 0 for status.
 */
package com.bribetor.home.model;

import java.util.List;

/** doc/search answer for the play recommendations (wtcp-note, tag 首推). */
public class HomePlayRecommendBean {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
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
            private String subTitle;
            private String author;
            private String updateDate;
            /**
             * Image paths in answer order. This is null when the key is missing, so check it
             * before indexing.
             */
            private List<String> images;

            public String getId() {
                return id;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getAuthor() {
                return author;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public List<String> getImages() {
                return images;
            }
        }
    }
}
