/*
 * Turns the raw timestamp string into a ZonedDateTime with DateTimeUtils, returning null both when
 * the string is null and when parsing throws DateTimeParseException.
 */
package com.lanvoza.model.domain;

import com.lanvoza.model.entity._Meta;

import java.time.ZonedDateTime;

import java.time.format.DateTimeParseException;

import app.support2.DateTimeUtils;

public class Meta extends _Meta {

    // ------ Date ------------------------------ //

    public ZonedDateTime getTimeStampDate() {
        if (timestamp == null) {
            return null;
        }
        try {
            return DateTimeUtils.parseZonedDateTime(timestamp);
        } catch (DateTimeParseException ignored) {
        }
        return null;
    }
}
