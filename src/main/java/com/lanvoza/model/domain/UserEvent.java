/*
 * Represents one user event, such as a reservation or a key action, with its type string, its UTC
 * timestamp text and its coordinates. getEventType turns the type string into the Type enum.
 * getDateTime parses eventAt into a ZonedDateTime in the device's zone, and compareTo orders
 * events by that parsed time. Parcel writing and reading use the order type, eventAt, lat, lng.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanvoza.model.entity._UserEvent;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UserEvent extends _UserEvent implements Parcelable, Comparable<UserEvent> {

    /**
     * Each raw value equals the TAG_ constant that getEventType matches to it.
     */
    public enum Type {
        RESERVE("RESERVE"),
        CANCEL("CANCEL"),
        RENT("RENT"),
        RETURN("RETURN"),
        KEY_ON("KEY_ON"),
        KEY_OFF("KEY_OFF"),
        OPEN_TRUNK("OPEN_TRUNK"),
        FLASH("FLASH");

        private String rawValue;

        Type(String rawValue) {
            this.rawValue = rawValue;
        }

        public String getRawValue() {
            return rawValue;
        }
    }

    private static final String TAG_RESERVE = "RESERVE";
    private static final String TAG_CANCEL = "CANCEL";
    private static final String TAG_RENT = "RENT";
    private static final String TAG_RETURN = "RETURN";
    private static final String TAG_KEY_ON = "KEY_ON";
    private static final String TAG_KEY_OFF = "KEY_OFF";
    private static final String TAG_OPEN_TRUNK = "OPEN_TRUNK";
    private static final String TAG_FLASH = "FLASH";
    /**
     * The Z is quoted, so it is matched as literal text and no offset is read from the string; the
     * UTC zone set on the formatter is what makes the time UTC.
     */
    public static final String EVENT_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    // eventAt is a UTC timestamp; converted to the system default zone
    public ZonedDateTime getDateTime() {
        if (TextUtils.isEmpty(eventAt)) {
            return null;
        }
        // A new formatter is made on each call, because SimpleDateFormat keeps parse state and is
        // not safe to share across threads.
        final DateFormat formatter = new SimpleDateFormat(EVENT_DATE_PATTERN);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = formatter.parse(eventAt);
            if (date == null) {
                return null;
            }
            // Converts to the device zone while keeping the same instant: an eventAt at midnight
            // UTC reads as 08:00 on a device in a UTC+8 zone.
            ZonedDateTime zonedDateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(date.getTime()), ZoneId.systemDefault());
            return zonedDateTime;
        } catch (ParseException e) {
            return null;
        }
    }

    public Type getEventType() {
        // A null or empty type gives null, as does any string that is not one of the eight tags;
        // matching is case-sensitive.
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        switch (type) {
            case TAG_RESERVE:
                return Type.RESERVE;
            case TAG_CANCEL:
                return Type.CANCEL;
            case TAG_RENT:
                return Type.RENT;
            case TAG_RETURN:
                return Type.RETURN;
            case TAG_KEY_ON:
                return Type.KEY_ON;
            case TAG_KEY_OFF:
                return Type.KEY_OFF;
            case TAG_OPEN_TRUNK:
                return Type.OPEN_TRUNK;
            case TAG_FLASH:
                return Type.FLASH;

            default:
                return null;
        }
    }

    @NonNull
    @Override
    public String toString() {
        // getType() is the inherited raw string, not the enum from getEventType.
        return "type = " + getType() +
                " , latitude = " + lat +
                " , longitude = " + lng +
                " , eventAt = " + eventAt;
    }

    /**************
     * Parcelable *
     **************/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.eventAt);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
    }

    public UserEvent() {
    }

    public UserEvent(Parcel in) {
        this.type = in.readString();
        this.eventAt = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
    }

    public static final Creator<UserEvent> CREATOR = new Creator<UserEvent>() {
        @Override
        public UserEvent createFromParcel(Parcel source) {
            return new UserEvent(source);
        }

        @Override
        public UserEvent[] newArray(int size) {
            return new UserEvent[size];
        }
    };

    @Override
    public int compareTo(@NonNull UserEvent o) {
        // When either time is missing or fails to parse, the two events compare as equal (0); each
        // comparison parses both timestamps again.
        if (this.getDateTime() == null || o.getDateTime() == null) {
            return 0;
        } else {
            return this.getDateTime().compareTo(o.getDateTime());
        }
    }
}
