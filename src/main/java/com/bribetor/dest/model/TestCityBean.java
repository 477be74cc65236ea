/*
 * Maps a JSON object keyed by six-digit codes to one list of ItemBean entries per code. Each entry
 * holds url, title and icon strings. @SerializedName binds each numeric key to a code-prefixed
 * field. A missing key leaves its list null, and unlisted keys have nowhere to go. The accessors
 * are named get_$ and set_$ plus the code, not after the field names, so callers must use those
 * exact names.
 */
package com.bribetor.dest.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestCityBean {
    /**
     * The lowercase code prefix exists only because Java names cannot start with a digit; the JSON
     * key is the bare number given in the annotation.
     */
    @SerializedName("620100")
    private List<ItemBean> code620100;
    @SerializedName("620200")
    private List<ItemBean> code620200;
    @SerializedName("620300")
    private List<ItemBean> code620300;
    @SerializedName("620400")
    private List<ItemBean> code620400;
    @SerializedName("620500")
    private List<ItemBean> code620500;
    @SerializedName("620600")
    private List<ItemBean> code620600;
    @SerializedName("620700")
    private List<ItemBean> code620700;
    @SerializedName("620800")
    private List<ItemBean> code620800;
    @SerializedName("620900")
    private List<ItemBean> code620900;
    @SerializedName("621000")
    private List<ItemBean> code621000;
    @SerializedName("621100")
    private List<ItemBean> code621100;
    @SerializedName("621200")
    private List<ItemBean> code621200;
    /**
     * Fifteen codes are mapped, with the sequence jumping from 621200 to 622900, 623000 and
     * 626000; supporting another code means adding its field, annotation and accessor pair.
     */
    @SerializedName("622900")
    private List<ItemBean> code622900;
    @SerializedName("623000")
    private List<ItemBean> code623000;
    @SerializedName("626000")
    private List<ItemBean> code626000;

    /**
     * Returns the stored list reference, or null when the input had no entry for this code.
     */
    public List<ItemBean> get_$620100() {
        return code620100;
    }

    /**
     * Stores the caller's list directly, so later changes to that list are visible through the
     * matching getter.
     */
    public void set_$620100(List<ItemBean> code620100) {
        this.code620100 = code620100;
    }

    public List<ItemBean> get_$620200() {
        return code620200;
    }

    public void set_$620200(List<ItemBean> code620200) {
        this.code620200 = code620200;
    }

    public List<ItemBean> get_$620300() {
        return code620300;
    }

    public void set_$620300(List<ItemBean> code620300) {
        this.code620300 = code620300;
    }

    public List<ItemBean> get_$620400() {
        return code620400;
    }

    public void set_$620400(List<ItemBean> code620400) {
        this.code620400 = code620400;
    }

    public List<ItemBean> get_$620500() {
        return code620500;
    }

    public void set_$620500(List<ItemBean> code620500) {
        this.code620500 = code620500;
    }

    public List<ItemBean> get_$620600() {
        return code620600;
    }

    public void set_$620600(List<ItemBean> code620600) {
        this.code620600 = code620600;
    }

    public List<ItemBean> get_$620700() {
        return code620700;
    }

    public void set_$620700(List<ItemBean> code620700) {
        this.code620700 = code620700;
    }

    public List<ItemBean> get_$620800() {
        return code620800;
    }

    public void set_$620800(List<ItemBean> code620800) {
        this.code620800 = code620800;
    }

    public List<ItemBean> get_$620900() {
        return code620900;
    }

    public void set_$620900(List<ItemBean> code620900) {
        this.code620900 = code620900;
    }

    public List<ItemBean> get_$621000() {
        return code621000;
    }

    public void set_$621000(List<ItemBean> code621000) {
        this.code621000 = code621000;
    }

    public List<ItemBean> get_$621100() {
        return code621100;
    }

    public void set_$621100(List<ItemBean> code621100) {
        this.code621100 = code621100;
    }

    public List<ItemBean> get_$621200() {
        return code621200;
    }

    public void set_$621200(List<ItemBean> code621200) {
        this.code621200 = code621200;
    }

    public List<ItemBean> get_$622900() {
        return code622900;
    }

    public void set_$622900(List<ItemBean> code622900) {
        this.code622900 = code622900;
    }

    public List<ItemBean> get_$623000() {
        return code623000;
    }

    public void set_$623000(List<ItemBean> code623000) {
        this.code623000 = code623000;
    }

    public List<ItemBean> get_$626000() {
        return code626000;
    }

    /**
     * Last accessor pair; every pair above follows the same get_$ and set_$ pattern, one per
     * numeric key.
     */
    public void set_$626000(List<ItemBean> code626000) {
        this.code626000 = code626000;
    }

    /**
     * ItemBean is a static nested class, so it can be created on its own without an enclosing
     * TestCityBean instance.
     */
    public static class ItemBean {
        /**
         * All three values are stored as given with no validation, so each may be null or empty
         * when the source omits it.
         */
        private String url;
        private String title;
        private String icon;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
