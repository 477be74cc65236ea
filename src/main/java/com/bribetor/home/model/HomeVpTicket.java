/*
 * Maps the ticket list answer: a success flag, a message and datas rows with a name, address,
 * prices, a scenic picture and an org_id.
 */
package com.bribetor.home.model;

import java.util.List;

/** api/ticket/list answer. */
public class HomeVpTicket {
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
        private String prices;
        private String name;
        private String address;
        /**
         * Field names keep the JSON keys' underscores. Renaming them without an annotation would
         * leave them null.
         */
        private String scenic_pic;
        private String org_id;

        public String getPrices() {
            return prices;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getScenic_pic() {
            return scenic_pic;
        }

        public String getOrg_id() {
            return org_id;
        }
    }
}
