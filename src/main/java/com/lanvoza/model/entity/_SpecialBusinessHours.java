/*
 * Holds one named block of special business hours from JSON: a name plus begin and end times, with
 * getters and setters for each.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.time.ZonedDateTime;

public class _SpecialBusinessHours {

    /**
     * No code here checks that beginAt comes before endAt or that either is set; both are null
     * when their keys are absent.
     */
    @SerializedName("beginAt") @Expose
    protected ZonedDateTime beginAt;

    @SerializedName("endAt") @Expose
    protected ZonedDateTime endAt;

    @SerializedName("specialHoursName") @Expose
    protected String specialHoursName;

    public ZonedDateTime getBeginAt() {
        return beginAt;
    }

    public ZonedDateTime getEndAt() {
        return endAt;
    }

    public String getSpecialHoursName() {
        return specialHoursName;
    }

    public void setBeginAt(ZonedDateTime beginAt) {
        this.beginAt = beginAt;
    }

    public void setEndAt(ZonedDateTime endAt) {
        this.endAt = endAt;
    }

    public void setSpecialHoursName(String specialHoursName) {
        this.specialHoursName = specialHoursName;
    }
}
