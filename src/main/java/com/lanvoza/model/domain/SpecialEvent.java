/*
 * Describes two time-boxed links, a main event and a menu event, each with its own url and
 * start/end window, plus an optional NewsRepeat mode. The availability checks report a link as
 * usable only when it has a url and DateTimeUtils.isWithinRange accepts its window. Parceling
 * writes seven values in a fixed order that the Parcel constructor mirrors.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanvoza.model.entity._SpecialEvent;

import java.time.ZonedDateTime;

import app.support2.DateTimeUtils;

public class SpecialEvent extends _SpecialEvent implements Parcelable {

    public SpecialEvent() {

    }

    /**
     * Returns false for a null or empty url without evaluating the date range.
     */
    public boolean isEventAvailable() {
        return !TextUtils.isEmpty(url) && DateTimeUtils.isWithinRange(startAt, endAt);
    }

    public boolean isMenuEventAvailable() {
        return !TextUtils.isEmpty(menuEventUrl) && DateTimeUtils.isWithinRange(menuEventStartAt, menuEventEndAt);
    }

    public SpecialEvent(Parcel in) {
        url = in.readString();
        startAt = (ZonedDateTime) in.readSerializable();
        endAt = (ZonedDateTime) in.readSerializable();
        menuEventUrl = in.readString();
        menuEventStartAt = (ZonedDateTime) in.readSerializable();
        menuEventEndAt = (ZonedDateTime) in.readSerializable();
        // -1 marks a null repeatMode; any other value is an ordinal, so 2 becomes
        // NewsRepeat.values()[2], which ties the parcel to the enum's declaration order.
        int tmpNewsRepeat = in.readInt();
        repeatMode = tmpNewsRepeat == -1 ? null : NewsRepeat.values()[tmpNewsRepeat];
    }

    public static final Parcelable.Creator<SpecialEvent> CREATOR = new Creator<SpecialEvent>() {
        @Override
        public SpecialEvent createFromParcel(Parcel source) {
            return new SpecialEvent(source);
        }

        @Override
        public SpecialEvent[] newArray(int size) {
            return new SpecialEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeSerializable(startAt);
        dest.writeSerializable(endAt);
        dest.writeString(menuEventUrl);
        dest.writeSerializable(menuEventStartAt);
        dest.writeSerializable(menuEventEndAt);
        dest.writeInt(repeatMode == null ? -1 : repeatMode.ordinal());
    }

}
