/*
 * Gson target for a line-list response: a success flag, a message and entries with id, name, tags,
 * price, market_price and title_image, all read as strings.
 */
package com.bribetor.dest.model;

import java.util.List;

/**
 * 线路列表 (api/line/list)
 */
public class AdmissionTicketBean {
    private boolean success;
    private String msg;
    private List<DatasBean> datas;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String id;
        private String name;
        private String tags;
        /**
         * Prices stay strings as received, so any arithmetic or comparison needs parsing first.
         */
        private String price;
        private String market_price;
        /**
         * Holds JSON text listing image files, which dest JsonUtil.getImageUrl reduces to the
         * first filePath.
         */
        private String title_image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTags() {
            return tags;
        }

        public String getPrice() {
            return price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getTitle_image() {
            return title_image;
        }
    }
}
