/*
 * Holds a named special-hours period with begin and end ZonedDateTime values, formats it for
 * display, and moves it through a Parcel. The name is written as a string and the two times as
 * Serializable objects, then read back in the same order.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._SpecialBusinessHours;

import java.time.ZonedDateTime;

import app.support2.DateTimeUtils;

public class SpecialBusinessHours extends _SpecialBusinessHours implements Parcelable {

    public SpecialBusinessHours() {

    }

    /**
     * Joins the name, a full-width colon, and the begin and end month-day text from DateTimeUtils
     * with " ~ " between them; both times go straight to the formatter.
     */
    public String getFullAvailableTimeText() {
        return specialHoursName + "\uff1a" + DateTimeUtils.formatMonthDay(beginAt) + " ~ " + DateTimeUtils.formatMonthDay(endAt);
    }

    public SpecialBusinessHours(Parcel in) {
        specialHoursName = in.readString();
        beginAt = (ZonedDateTime) in.readSerializable();
        endAt = (ZonedDateTime) in.readSerializable();
    }

    public static final Parcelable.Creator<SpecialBusinessHours> CREATOR = new Creator<SpecialBusinessHours>() {
        @Override
        public SpecialBusinessHours createFromParcel(Parcel source) {
            return new SpecialBusinessHours(source);
        }

        @Override
        public SpecialBusinessHours[] newArray(int size) {
            return new SpecialBusinessHours[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(specialHoursName);
        dest.writeSerializable(beginAt);
        dest.writeSerializable(endAt);
    }

}
