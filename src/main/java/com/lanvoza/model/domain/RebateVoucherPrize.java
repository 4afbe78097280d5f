/*
 * Adds start-time and label helpers and Parcel support to the rebate voucher prize fields. The
 * prize amount is held in a nested RebateVoucherPrizeDetail.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._RebateVoucherPrize;

import java.time.ZonedDateTime;

public class RebateVoucherPrize extends _RebateVoucherPrize implements Parcelable {

    public RebateVoucherPrize() {
    }

    public boolean isFuture() {
        // A missing useBeginAt counts as not in the future. Otherwise this is true only when the
        // start is strictly after the current time, so a start equal to now gives false.
        return this.useBeginAt != null && this.useBeginAt.isAfter(ZonedDateTime.now());
    }

    public String getPrizeText() {
        // Prefixes the detail's int amount with a dollar sign, so amount 50 gives "$50";
        // prizeDetail must be non-null.
        return "$" + this.prizeDetail.getAmount();
    }

    ////
    // Parcelable interface
    ////

    public RebateVoucherPrize(Parcel in) {
        // Order is type, prizeDetail, useEndAt, useBeginAt, matching writeToParcel.
        this.type = in.readString();
        this.prizeDetail = in.readParcelable(RebateVoucherPrizeDetail.class.getClassLoader());
        this.useEndAt = (ZonedDateTime) in.readSerializable();
        this.useBeginAt = (ZonedDateTime) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeParcelable(this.prizeDetail, flags);
        dest.writeSerializable(this.useEndAt);
        dest.writeSerializable(this.useBeginAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RebateVoucherPrize> CREATOR = new Creator<RebateVoucherPrize>() {
        @Override
        public RebateVoucherPrize createFromParcel(Parcel source) {
            return new RebateVoucherPrize(source);
        }

        @Override
        public RebateVoucherPrize[] newArray(int size) {
            return new RebateVoucherPrize[size];
        }
    };

}
