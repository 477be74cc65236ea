/*
 * Gson target for one next-station entry: a city id with its title and subtitle, all as strings.
 */
package com.bribetor.dest.model;

/**
 * 下一站 (cityData.json entry)
 */
public class BeanNextStation {
    private String cityId;
    private String title;
    private String subTitle;

    public String getCityId() {
        return cityId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
