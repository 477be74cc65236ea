/*
 * Holds a display name and an int photo value for one icon entry; the constructor sets both, and
 * each can be replaced later through its setter.
 */
package com.bribetor.dest.model;

public class BeanIcons {
    String ic_name;
    int ic_photo;

    public BeanIcons(String ic_name, int ic_photo) {
        this.ic_name = ic_name;
        this.ic_photo = ic_photo;
    }

    public String getIc_name() {
        return ic_name;
    }

    public void setIc_name(String ic_name) {
        this.ic_name = ic_name;
    }

    public int getIc_photo() {
        return ic_photo;
    }

    public void setIc_photo(int ic_photo) {
        this.ic_photo = ic_photo;
    }
}
