/*
 * Gson target for one city's value, reading only its list of home tags.
 */
package com.bribetor.dest.model;

import java.util.List;

/**
 * The cityNotesTags.json value of one city.
 */
public class CityNotesTagsItemBean {
    private List<String> homeTags;

    public List<String> getHomeTags() {
        return homeTags;
    }
}
