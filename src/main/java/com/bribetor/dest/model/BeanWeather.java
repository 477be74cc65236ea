/*
 * Gson target for weather data: a list of entries each giving an icon, a description and low and
 * high temperatures as strings.
 */
package com.bribetor.dest.model;

import java.util.List;

/**
 * 天气
 */
public class BeanWeather {
    /**
     * The only top-level field read; any status or message in the response is skipped by Gson.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String weatherIcon;
        private String weather;
        private String low;
        private String high;

        public String getWeatherIcon() {
            return weatherIcon;
        }

        public String getWeather() {
            return weather;
        }

        public String getLow() {
            return low;
        }

        public String getHigh() {
            return high;
        }
    }
}
