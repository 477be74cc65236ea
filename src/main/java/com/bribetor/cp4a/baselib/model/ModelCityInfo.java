/*
 * Holds the city list from allcity.json, each city with an id, a title, an English title and a
 * subtitle; only cityId and title have setters.
 */
package com.bribetor.cp4a.baselib.model;

import java.util.List;

/**
 * allcity.json 城市列表
 */
public class ModelCityInfo {

    private List<CityBean> city;

    public List<CityBean> getCity() {
        return city;
    }

    public static class CityBean {
        private String cityId;
        private String title;
        private String enTitle;
        private String subTitle;

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getEnTitle() {
            return enTitle;
        }

        public String getSubTitle() {
            // A missing subtitle reads as "" so callers need no null check.
            return subTitle == null ? "" : subTitle;
        }
    }
}
