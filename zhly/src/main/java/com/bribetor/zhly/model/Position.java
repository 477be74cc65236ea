/*
 * Plain serialisable holder for a location fix: coordinates plus administrative names and codes,
 * written through setters and read back by Java deserialisation.
 */
package com.bribetor.zhly.model;

import java.io.Serializable;

/** The last good location fix, kept (Java-serialised) in the settings store. */
public class Position implements Serializable {

    /**
     * Stored copies deserialise only while this stays 1; changing it makes saved positions throw
     * InvalidClassException when read.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primitives default to 0.0, so a Position whose coordinates were never set reads as latitude
     * 0, longitude 0.
     */
    private double latitude;
    private double longitude;
    private String adCode;
    private String address;
    private String city;
    private String cityCode;
    private String country;
    private String province;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
