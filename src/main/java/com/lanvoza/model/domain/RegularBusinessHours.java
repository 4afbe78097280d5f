/*
 * Parcelable form of the business-hours entity holding beginAt and endAt strings, with getTimeText
 * building a display range from them.
 */
package com.lanvoza.model.domain;


import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._RegularBusinessHours;

public class RegularBusinessHours extends _RegularBusinessHours implements Parcelable {

    public RegularBusinessHours() {
    }

    /**
     * Returns null when either bound is null; otherwise it keeps the text before a single plus
     * sign in each bound and joins the two with a tilde, so beginAt "09:00+08:00" and endAt
     * "18:00+08:00" give "09:00~18:00".
     */
    public String getTimeText() {
        if (this.beginAt != null && this.endAt != null) {
            String[] beginTimes = this.beginAt.split("\\+");
            String begin;
            // A bound with no plus sign, or with several, does not split into exactly two parts
            // and is shown as empty, so a begin of "09:00" with a valid end gives "~18:00".
            if (beginTimes.length == 2) {
                begin = beginTimes[0];
            } else {
                begin = "";
            }

            String[] endTimes = this.endAt.split("\\+");
            String end;
            if (endTimes.length == 2) {
                end = endTimes[0];
            } else {
                end = "";
            }

            return begin + "~" + end;

        } else {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.beginAt);
        dest.writeString(this.endAt);
    }

    public RegularBusinessHours(Parcel in) {
        this.beginAt = in.readString();
        this.endAt = in.readString();
    }

    public static final Creator<RegularBusinessHours> CREATOR = new Creator<RegularBusinessHours>() {
        @Override
        public RegularBusinessHours createFromParcel(Parcel source) {
            return new RegularBusinessHours(source);
        }

        @Override
        public RegularBusinessHours[] newArray(int size) {
            return new RegularBusinessHours[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
