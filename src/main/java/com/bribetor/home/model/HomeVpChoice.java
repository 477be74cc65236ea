/*
 * Maps a search answer of notes: a status, a message and hits with an _id and a _source holding
 * the cover image, author and title. Nothing is set after deserialization, so absent keys read as
 * null.
 */
package com.bribetor.home.model;

import java.util.List;

/** doc/search answer for the 看点 tab (wtcp-note). */
public class HomeVpChoice {
    private int status;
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
        /**
         * Search id of the hit. The _source here carries no id of its own.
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
            private String titleImage;
            private String author;
            private String title;

            public String getTitleImage() {
                return titleImage;
            }

            public String getAuthor() {
                return author;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
