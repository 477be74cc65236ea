/*
 * Maps a search answer of scenic spots: a status, a message and hits whose _source supplies what
 * each guide row shows. HomeVpGuideAdapter reads titleImage, title, slogan and address from it, so
 * every hit it shows needs a _source.
 */
package com.bribetor.home.model;

import java.util.List;

/** doc/search answer for the 玩法 tab (wtcp-bic, bType 3001). */
public class HomeVpGuide {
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
        private SourceBean _source;

        public SourceBean get_source() {
            return _source;
        }

        public static class SourceBean {
            /**
             * HomeVpGuideAdapter does not show this. A click handler receives the row position and
             * can look the id up in the same list.
             */
            private String id;
            private String titleImage;
            private String title;
            private String slogan;
            private String address;

            public String getId() {
                return id;
            }

            public String getTitleImage() {
                return titleImage;
            }

            public String getTitle() {
                return title;
            }

            public String getSlogan() {
                return slogan;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
