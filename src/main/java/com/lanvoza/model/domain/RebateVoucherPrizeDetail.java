/*
 * Makes a prize detail of three ints, quantity, amount and duration, Parcelable, so it can travel
 * nested inside RebateVoucherPrize's parcel.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._RebateVoucherPrizeDetail;

public class RebateVoucherPrizeDetail extends _RebateVoucherPrizeDetail implements Parcelable {

    ////
    // Parcelable interface
    ////

    public RebateVoucherPrizeDetail(Parcel in) {
        // Fields are read as raw ints in the write order quantity, amount, duration; they cannot
        // be null.
        this.quantity = in.readInt();
        this.amount = in.readInt();
        this.duration = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.quantity);
        dest.writeInt(this.amount);
        dest.writeInt(this.duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RebateVoucherPrizeDetail> CREATOR = new Creator<RebateVoucherPrizeDetail>() {
        // When RebateVoucherPrize calls readParcelable, the nested detail is rebuilt through this
        // CREATOR.
        @Override
        public RebateVoucherPrizeDetail createFromParcel(Parcel source) {
            return new RebateVoucherPrizeDetail(source);
        }

        @Override
        public RebateVoucherPrizeDetail[] newArray(int size) {
            return new RebateVoucherPrizeDetail[size];
        }
    };
}
