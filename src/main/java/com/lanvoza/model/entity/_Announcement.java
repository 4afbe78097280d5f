/*
 * Plain JSON-mapped holder for two URL strings, entryUrl and mapUrl, with getters and setters.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Either field is null when its key is missing from the JSON.
 */
public class _Announcement {

    @Expose
    @SerializedName("entryUrl")
    protected String entryUrl;

    @Expose
    @SerializedName("mapUrl")
    protected String mapUrl;

    public String getEntryUrl() {
        return entryUrl;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public void setEntryUrl(String entryUrl) {
        this.entryUrl = entryUrl;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }
}
