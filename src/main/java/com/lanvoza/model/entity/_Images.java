/*
 * Holds two lists of strings under the JSON keys covers and maps; the getters return the live
 * lists and the setters swap them wholesale.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class _Images {
    /**
     * Both lists start empty, so an omitted key reads as an empty list, but a null passed to a
     * setter makes the matching getter return null.
     */
    @Expose
    @SerializedName("covers")
    protected List<String> covers = new ArrayList<>();

    @Expose
    @SerializedName("maps")
    protected List<String> maps = new ArrayList<>();

    public List<String> getCovers() {
        return covers;
    }

    public List<String> getMaps() {
        return maps;
    }

    public void setCovers(List<String> covers) {
        this.covers = covers;
    }

    public void setMaps(List<String> maps) {
        this.maps = maps;
    }
}
