/*
 * Holds a reminder setting parsed by Gson: an on/off flag, a text field and a time window given as
 * two ZonedDateTime values.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.time.ZonedDateTime;

/**
 * Fields of NewYearReminderConfig as the server sends them.
 */
public class _NewYearReminderConfig {

    @Expose
    @SerializedName("after")
    protected String after;

    /**
     * This is a primitive boolean, so a response that omits the enable key leaves it false rather
     * than null.
     */
    @Expose
    @SerializedName("enable")
    protected boolean enable;

    /**
     * Nothing here checks that beginAt comes before endAt or that either one is non-null, so
     * callers that compare the window must handle both cases.
     */
    @Expose
    @SerializedName("beginAt")
    protected ZonedDateTime beginAt;

    @Expose
    @SerializedName("endAt")
    protected ZonedDateTime endAt;

    public String getAfter() {
        return after;
    }

    public void setAfter(String after) {
        this.after = after;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public ZonedDateTime getBeginAt() {
        return beginAt;
    }

    public void setBeginAt(ZonedDateTime beginAt) {
        this.beginAt = beginAt;
    }

    public ZonedDateTime getEndAt() {
        return endAt;
    }

    public void setEndAt(ZonedDateTime endAt) {
        this.endAt = endAt;
    }
}
