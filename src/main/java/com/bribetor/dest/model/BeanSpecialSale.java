/*
 * Gson target for a ticket-list response: a success flag, a message and entries with org_id, name,
 * address, prices and scenic_pic, all as strings.
 */
package com.bribetor.dest.model;

import java.util.List;

/**
 * 门票列表 (api/ticket/list)
 */
public class BeanSpecialSale {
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
        private String org_id;
        private String name;
        private String address;
        private String prices;
        /**
         * Holds the JSON file list that dest JsonUtil.getImageUrl reduces to its first filePath,
         * or a plain path.
         */
        private String scenic_pic;

        public String getOrg_id() {
            return org_id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPrices() {
            return prices;
        }

        public String getScenic_pic() {
            return scenic_pic;
        }
    }
}
