package com.lanvoza.model.entity;

import G9.a_2;
import G9.c_2;

import j$.time.ZonedDateTime;

/**
 * The range and its name are stored as given, with no null check and no check that beginAt
 * precedes endAt.
 */
public class _SpecialBusinessHours {

    @c_2("beginAt") @a_2
    protected ZonedDateTime beginAt;

    @c_2("endAt") @a_2
    protected ZonedDateTime endAt;

    @c_2("specialHoursName") @a_2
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
