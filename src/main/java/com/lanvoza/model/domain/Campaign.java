/*
 * Campaign data that Android can pass between components as a Parcelable, plus a check of whether
 * the current moment falls in its use window. writeToParcel flattens nine fields in a fixed order,
 * and both the Parcel constructor (reached through CREATOR) and readFromParcel read them back in
 * exactly that order. Booleans travel as one byte and the two ZonedDateTime bounds as Serializable
 * objects.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._Campaign;

import java.time.ZonedDateTime;

import app.support2.DateTimeUtils;

/**
 * Object Type - Campaign.
 */
public class Campaign extends _Campaign implements Parcelable {

    /**
     * Instantiates a new Campaign.
     */
    public Campaign() {
    }

    /**
     * is campaign available at now.
     *
     * @return the boolean
     */
    public boolean isAvailable() {
        // Hands the window test to DateTimeUtils with the begin and end bounds.
        return DateTimeUtils.isWithinRange(useBeginAt, useEndAt);
    }

    /**
     * Refills an existing instance; the read sequence must stay identical to writeToParcel, or
     * values land in the wrong fields.
     */
    public void readFromParcel(Parcel in) {
        url = in.readString();
        icon = in.readString();
        useBeginAt = (ZonedDateTime) in.readSerializable();
        useEndAt = (ZonedDateTime) in.readSerializable();
        ssoType = in.readString();
        isOpenInApp = in.readByte() != 0;
        title = in.readString();
        id = in.readString();
        enableBridge = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(icon);
        dest.writeSerializable(useBeginAt);
        dest.writeSerializable(useEndAt);
        dest.writeString(ssoType);
        // Each boolean is stored as one byte, 1 for true and 0 for false; readers treat any
        // non-zero byte as true.
        dest.writeByte((byte) (isOpenInApp ? 1 : 0));
        dest.writeString(title);
        dest.writeString(id);
        dest.writeByte((byte) (enableBridge ? 1 : 0));
    }

    @SuppressWarnings("unused")
    public static final Creator<Campaign> CREATOR = new Creator<Campaign>() {
        @Override
        public Campaign createFromParcel(Parcel in) {
            return new Campaign(in);
        }

        @Override
        public Campaign[] newArray(int size) {
            return new Campaign[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Instantiates a new Campaign.
     *
     * @param in the parcel
     */
    public Campaign(Parcel in) {
        url = in.readString();
        icon = in.readString();
        useBeginAt = (ZonedDateTime) in.readSerializable();
        useEndAt = (ZonedDateTime) in.readSerializable();
        ssoType = in.readString();
        isOpenInApp = in.readByte() != 0;
        title = in.readString();
        id = in.readString();
        enableBridge = in.readByte() != 0;
    }
}
