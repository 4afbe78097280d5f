/*
 * Parcelable form of the time-plan entity that carries the inherited detailId and content strings
 * through an Android Parcel; CREATOR rebuilds instances with the Parcel constructor.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._RecommendedTimePlan;

public class RecommendedTimePlan extends _RecommendedTimePlan implements Parcelable {

    public RecommendedTimePlan() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // detailId is written before content, and the Parcel constructor reads in this same order,
        // so reordering either side swaps the two values.
        dest.writeString(this.detailId);
        dest.writeString(this.content);
    }

    public RecommendedTimePlan(Parcel in) {
        this.detailId = in.readString();
        this.content = in.readString();
    }

    public static final Creator<RecommendedTimePlan> CREATOR = new Creator<RecommendedTimePlan>() {
        @Override
        public RecommendedTimePlan createFromParcel(Parcel source) {
            return new RecommendedTimePlan(source);
        }

        @Override
        public RecommendedTimePlan[] newArray(int size) {
            return new RecommendedTimePlan[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
