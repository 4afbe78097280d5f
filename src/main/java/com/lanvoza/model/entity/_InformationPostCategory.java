/*
 * Holds one category as a key and a title that Gson reads from or writes to JSON, with a plain
 * getter and setter for each field and no checks on either value.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * Fields of InformationPostCategory as the server sends them.
 */
public class _InformationPostCategory {

    @Expose
    @SerializedName("key")
    protected String key;

    @Expose
    @SerializedName("title")
    protected String title;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
