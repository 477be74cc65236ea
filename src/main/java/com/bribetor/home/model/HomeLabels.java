/*
 * Same two values as HomeCloverBean, icon and link, with no setters; they stay null until parsing
 * fills them.
 */
package com.bribetor.home.model;

/** One entry of homeClover.json, as the labels grid reads it. */
public class HomeLabels {
    private String icon;
    private String link;

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }
}
