package com.bribetor.dest.model;

import java.util.LinkedHashMap;

/**
 * cityNotesTags.json: one entry per city title (兰州, 天水, ...). Kept as a map so the city-name
 * keys survive the round trip through JsonUtil.objectToJson.
 */
public class CityNotesTagsBean extends LinkedHashMap<String, Object> {
}
