/*
 * Holds the start and end of regular hours as two strings, beginAt and endAt, which Gson parses
 * without any time conversion, so the caller must parse them before comparing.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * Fields of RegularBusinessHours as the server sends them.
 */
public class _RegularBusinessHours {

    @Expose
    @SerializedName("beginAt")
    protected String beginAt;

    @Expose
    @SerializedName("endAt")
    protected String endAt;

    public String getBeginAt() {
        return beginAt;
    }

    public void setBeginAt(String beginAt) {
        this.beginAt = beginAt;
    }

    public String getEndAt() {
        return endAt;
    }

    public void setEndAt(String endAt) {
        this.endAt = endAt;
    }
}
