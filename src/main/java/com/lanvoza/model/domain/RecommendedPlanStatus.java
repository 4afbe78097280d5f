/*
 * Makes the plan-status entity Parcelable so it can be passed through an Android Parcel, carrying
 * just the inherited hasNewRecommendations flag in both directions.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._RecommendedPlanStatus;

public class RecommendedPlanStatus extends _RecommendedPlanStatus implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    public RecommendedPlanStatus() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes the flag as one byte, 1 or 0, which the Parcel constructor reads back.
        dest.writeByte((byte) (this.hasNewRecommendations ? 1 : 0));
    }

    public RecommendedPlanStatus(Parcel in) {
        // Any nonzero byte becomes true; this read must mirror the single write above.
        this.hasNewRecommendations = in.readByte() != 0;
    }

    public static final Creator<RecommendedPlanStatus> CREATOR = new Creator<RecommendedPlanStatus>() {
        @Override
        public RecommendedPlanStatus createFromParcel(Parcel source) {
            return new RecommendedPlanStatus(source);
        }

        @Override
        public RecommendedPlanStatus[] newArray(int size) {
            return new RecommendedPlanStatus[size];
        }
    };
}
