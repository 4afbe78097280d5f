/*
 * Reminder settings for the new year that can be parceled between Android components, with a check
 * of whether the reminder should show now. The four fields are written as after, enable, beginAt,
 * endAt, and readFromParcel and the Parcel constructor read them in that same order.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._NewYearReminderConfig;

import java.time.ZonedDateTime;

import app.support2.DateTimeUtils;

/**
 * Object type for new year's reminder config.
 */
public class NewYearReminderConfig extends _NewYearReminderConfig implements Parcelable {

    /**
     * Is this new year's reminder config available?
     * "enable" should be enabled, and now should be within the beginAt - endAt period.
     *
     * @return Boolean
     */
    public boolean isAvailable() {
        // Short-circuits: when the enable flag is false the date range is not checked at all, so a
        // disabled config is unavailable even inside its window.
        return isEnable() && DateTimeUtils.isWithinRange(beginAt, endAt);
    }

    @SuppressWarnings("unused")
    public static final Creator<NewYearReminderConfig> CREATOR = new Creator<NewYearReminderConfig>() {
        @Override
        public NewYearReminderConfig createFromParcel(Parcel in) {
            return new NewYearReminderConfig(in);
        }

        @Override
        public NewYearReminderConfig[] newArray(int size) {
            return new NewYearReminderConfig[size];
        }
    };

    public void readFromParcel(Parcel in) {
        after = in.readString();
        enable = in.readByte() != 0;
        beginAt = (ZonedDateTime) in.readSerializable();
        endAt = (ZonedDateTime) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(after);
        // The flag is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeSerializable(beginAt);
        dest.writeSerializable(endAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Default constructor.
     */
    public NewYearReminderConfig() {
    }

    /**
     * Called by CREATOR to rebuild an instance; its reads mirror readFromParcel.
     */
    public NewYearReminderConfig(Parcel in) {
        after = in.readString();
        enable = in.readByte() != 0;
        beginAt = (ZonedDateTime) in.readSerializable();
        endAt = (ZonedDateTime) in.readSerializable();
    }
}
