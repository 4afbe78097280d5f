/*
 * Makes a point record Parcelable, so it can go through an Android Parcel and be recreated by
 * CREATOR. The record is an id, a title, an int amount and a creation time, all inherited from
 * _PointRecord.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._PointRecord;

import java.time.ZonedDateTime;

public class PointRecord extends _PointRecord implements Parcelable {

    public PointRecord() {
    }

    ////
    // Parcelable interface
    ////

    public PointRecord(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.amount = in.readInt();
        // ZonedDateTime is Serializable, so it travels through readSerializable; a null createdAt
        // written by writeToParcel comes back as null.
        this.createdAt = (ZonedDateTime) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        // The amount goes as a plain int before createdAt, matching the constructor's read order.
        dest.writeInt(this.amount);
        dest.writeSerializable(this.createdAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PointRecord> CREATOR = new Creator<PointRecord>() {
        @Override
        public PointRecord createFromParcel(Parcel source) {
            return new PointRecord(source);
        }

        @Override
        public PointRecord[] newArray(int size) {
            return new PointRecord[size];
        }
    };
}
