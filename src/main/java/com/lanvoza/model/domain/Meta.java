package com.lanvoza.model.domain;

import com.lanvoza.model.entity._Meta;

import j$.time.ZonedDateTime;

import java.text.ParseException;

import app.support2.DateTimeUtils;

public class Meta extends _Meta {

    // ------ Date ------------------------------ //

    public ZonedDateTime getTimeStampDate() {
        if (timestamp == null) {
            return null;
        }
        try {
            return DateTimeUtils.parseZonedDateTime(timestamp);
        } catch (ParseException ignored) {
        }
        return null;
    }
}
