/*
 * Maps a JSON object whose keys are six-digit codes onto one list field per code. Each list holds
 * CodeBean entries of url, title and icon strings. @SerializedName ties each key to its field. A
 * key absent from the input leaves its field null. Keys not listed here have no field to land in.
 * To read the entries for one code, a caller picks the getter that carries that code in its name.
 */
package com.bribetor.dest.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DestCityIcon {
    @SerializedName("620100")
    private ArrayList<CodeBean> Code620100;
    @SerializedName("620200")
    private ArrayList<CodeBean> Code620200;
    @SerializedName("620300")
    private ArrayList<CodeBean> Code620300;
    @SerializedName("620400")
    private ArrayList<CodeBean> Code620400;
    @SerializedName("620500")
    private ArrayList<CodeBean> Code620500;
    @SerializedName("620600")
    private ArrayList<CodeBean> Code620600;
    @SerializedName("620700")
    private ArrayList<CodeBean> Code620700;
    @SerializedName("620800")
    private ArrayList<CodeBean> Code620800;
    @SerializedName("620900")
    private ArrayList<CodeBean> Code620900;
    @SerializedName("621000")
    private ArrayList<CodeBean> Code621000;
    @SerializedName("621100")
    private ArrayList<CodeBean> Code621100;
    @SerializedName("621200")
    private ArrayList<CodeBean> Code621200;
    /**
     * The mapped keys jump from 621200 to 622900, 623000 and 626000; fifteen keys are mapped in
     * all, and adding another code needs a new field, annotation and accessor pair.
     */
    @SerializedName("622900")
    private ArrayList<CodeBean> Code622900;
    @SerializedName("623000")
    private ArrayList<CodeBean> Code623000;
    @SerializedName("626000")
    private ArrayList<CodeBean> Code626000;

    /**
     * Returns the stored list itself, or null when the key never appeared in the input, so callers
     * should check for null before iterating.
     */
    public ArrayList<CodeBean> getCode620100() {
        return Code620100;
    }

    /**
     * Stores the given list reference as is; later edits to that list by the caller show up
     * through the getter.
     */
    public void setCode620100(ArrayList<CodeBean> Code620100) {
        this.Code620100 = Code620100;
    }

    public ArrayList<CodeBean> getCode620200() {
        return Code620200;
    }

    public void setCode620200(ArrayList<CodeBean> Code620200) {
        this.Code620200 = Code620200;
    }

    public ArrayList<CodeBean> getCode620300() {
        return Code620300;
    }

    public void setCode620300(ArrayList<CodeBean> Code620300) {
        this.Code620300 = Code620300;
    }

    public ArrayList<CodeBean> getCode620400() {
        return Code620400;
    }

    public void setCode620400(ArrayList<CodeBean> Code620400) {
        this.Code620400 = Code620400;
    }

    public ArrayList<CodeBean> getCode620500() {
        return Code620500;
    }

    public void setCode620500(ArrayList<CodeBean> Code620500) {
        this.Code620500 = Code620500;
    }

    public ArrayList<CodeBean> getCode620600() {
        return Code620600;
    }

    public void setCode620600(ArrayList<CodeBean> Code620600) {
        this.Code620600 = Code620600;
    }

    public ArrayList<CodeBean> getCode620700() {
        return Code620700;
    }

    public void setCode620700(ArrayList<CodeBean> Code620700) {
        this.Code620700 = Code620700;
    }

    public ArrayList<CodeBean> getCode620800() {
        return Code620800;
    }

    public void setCode620800(ArrayList<CodeBean> Code620800) {
        this.Code620800 = Code620800;
    }

    public ArrayList<CodeBean> getCode620900() {
        return Code620900;
    }

    public void setCode620900(ArrayList<CodeBean> Code620900) {
        this.Code620900 = Code620900;
    }

    public ArrayList<CodeBean> getCode621000() {
        return Code621000;
    }

    public void setCode621000(ArrayList<CodeBean> Code621000) {
        this.Code621000 = Code621000;
    }

    public ArrayList<CodeBean> getCode621100() {
        return Code621100;
    }

    public void setCode621100(ArrayList<CodeBean> Code621100) {
        this.Code621100 = Code621100;
    }

    public ArrayList<CodeBean> getCode621200() {
        return Code621200;
    }

    public void setCode621200(ArrayList<CodeBean> Code621200) {
        this.Code621200 = Code621200;
    }

    public ArrayList<CodeBean> getCode622900() {
        return Code622900;
    }

    public void setCode622900(ArrayList<CodeBean> Code622900) {
        this.Code622900 = Code622900;
    }

    public ArrayList<CodeBean> getCode623000() {
        return Code623000;
    }

    public void setCode623000(ArrayList<CodeBean> Code623000) {
        this.Code623000 = Code623000;
    }

    /**
     * Last accessor pair; every getter and setter above follows the same pattern, one pair per
     * numeric key.
     */
    public ArrayList<CodeBean> getCode626000() {
        return Code626000;
    }

    public void setCode626000(ArrayList<CodeBean> Code626000) {
        this.Code626000 = Code626000;
    }

    /**
     * CodeBean is a non-static inner class, so creating one directly in Java code needs an
     * enclosing DestCityIcon instance.
     */
    public class CodeBean {

        /**
         * url, title and icon are kept as plain strings with no checks, so any of them may be null
         * or empty if the input leaves it out.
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
