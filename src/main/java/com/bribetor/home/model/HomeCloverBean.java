/*
 * Read-only icon and link pair; nothing here assigns them, so they stay null until parsing fills
 * them.
 */
package com.bribetor.home.model;

/** One entry of homeClover.json. */
public class HomeCloverBean {
    private String icon;
    private String link;

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }
}
