/*
 * Gson target for a destination guide response nested four levels deep: each entry's _source has a
 * title and catalog sections, each section a description and a list of anchors that carry only a
 * name.
 */
package com.bribetor.dest.model;

import java.util.List;

/**
 * 目的地导览 (wtcp-tips)
 */
public class DestSearchBean {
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
        private SourceBean _source;

        public String get_id() {
            return _id;
        }

        public SourceBean get_source() {
            return _source;
        }

        public static class SourceBean {
            private String title;
            /**
             * Any level may be null when the JSON omits it, so walking data, catalog and anchor
             * needs a null check at each step.
             */
            private List<CatalogBean> catalog;

            public String getTitle() {
                return title;
            }

            public List<CatalogBean> getCatalog() {
                return catalog;
            }

            public static class CatalogBean {
                private String description;
                private List<AnchorBean> anchor;

                public String getDescription() {
                    return description;
                }

                public List<AnchorBean> getAnchor() {
                    return anchor;
                }

                public static class AnchorBean {
                    /**
                     * The only field Gson reads from each anchor object; other keys in it are
                     * ignored.
                     */
                    private String anchorName;

                    public String getAnchorName() {
                        return anchorName;
                    }
                }
            }
        }
    }
}
