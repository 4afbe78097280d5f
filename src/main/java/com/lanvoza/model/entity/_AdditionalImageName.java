/*
 * Gson-mapped holder of the "names" list. The getter and setter hand over the list itself, and
 * names stays null when the key is missing.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fields of AdditionalImageName as the server sends them.
 */
public class _AdditionalImageName {

    @Expose
    @SerializedName("names")
    protected List<String> names;

    public List<String> getNames() {
        return names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }
}
