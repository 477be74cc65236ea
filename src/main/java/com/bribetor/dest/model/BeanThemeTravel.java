/*
 * Holds the text, type labels, image path and link path for one theme-travel entry, with a plain
 * getter and setter for each; fields stay null until set.
 */
package com.bribetor.dest.model;

public class BeanThemeTravel {
    private String strInfo;
    /**
     * The getter returns this same array, not a copy, so a caller who edits it changes the entry
     * too.
     */
    private String[] strTypes;
    private String strImagePath;
    private String strUrlPath;

    public String getStrInfo() {
        return strInfo;
    }

    public void setStrInfo(String strInfo) {
        this.strInfo = strInfo;
    }

    public String[] getStrTypes() {
        return strTypes;
    }

    public void setStrTypes(String[] strTypes) {
        this.strTypes = strTypes;
    }

    public String getStrImagePath() {
        return strImagePath;
    }

    public void setStrImagePath(String strImagePath) {
        this.strImagePath = strImagePath;
    }

    public String getStrUrlPath() {
        return strUrlPath;
    }

    public void setStrUrlPath(String strUrlPath) {
        this.strUrlPath = strUrlPath;
    }
}
