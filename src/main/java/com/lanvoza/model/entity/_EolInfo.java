/*
 * JSON-mapped end-of-life notice. It holds an announcement window, an announcement URL, an
 * end-of-life start time with its URL, and a minimum OS version. Each snake_case JSON key is
 * mapped through @SerializedName to a camelCase field with a plain getter and setter.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.time.ZonedDateTime;

public class _EolInfo {

    @Expose
    @SerializedName("announce_end_time")
    protected ZonedDateTime announceEndTime;

    @Expose
    @SerializedName("announce_start_time")
    protected ZonedDateTime announceStartTime;

    @Expose
    @SerializedName("announce_url")
    protected String announceUrl;

    @Expose
    @SerializedName("eol_start_time")
    protected ZonedDateTime eolStartTime;

    @Expose
    @SerializedName("eol_url")
    protected String eolUrl;

    /**
     * A primitive int, so a missing key reads as 0. This class does not compare the value to the
     * device's OS version.
     */
    @Expose
    @SerializedName("minimum_os_version")
    protected int minimumOsVersion;

    public ZonedDateTime getAnnounceEndTime() {
        return announceEndTime;
    }

    public ZonedDateTime getAnnounceStartTime() {
        return announceStartTime;
    }

    public String getAnnounceUrl() {
        return announceUrl;
    }

    public ZonedDateTime getEolStartTime() {
        return eolStartTime;
    }

    public String getEolUrl() {
        return eolUrl;
    }

    public int getMinimumOsVersion() {
        return minimumOsVersion;
    }

    public void setAnnounceEndTime(ZonedDateTime announceEndTime) {
        this.announceEndTime = announceEndTime;
    }

    public void setAnnounceStartTime(ZonedDateTime announceStartTime) {
        this.announceStartTime = announceStartTime;
    }

    public void setAnnounceUrl(String announceUrl) {
        this.announceUrl = announceUrl;
    }

    public void setEolStartTime(ZonedDateTime eolStartTime) {
        this.eolStartTime = eolStartTime;
    }

    public void setEolUrl(String eolUrl) {
        this.eolUrl = eolUrl;
    }

    public void setMinimumOsVersion(int minimumOsVersion) {
        this.minimumOsVersion = minimumOsVersion;
    }
}
