/*
 * Adds plan-kind and expiry checks and Parcel support to the purchased plan fields from
 * _PurchasedPlan. The kind checks hand the raw type string to TimePlan.TimePlanType for
 * comparison. Expiry is judged from useEndAt through DateTimeUtils. The Parcel constructor and
 * writeToParcel move fourteen fields in one matching order.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._PurchasedPlan;

import java.time.ZonedDateTime;

import app.support2.DateTimeUtils;

public class PurchasedPlan extends _PurchasedPlan implements Parcelable {

    public PurchasedPlan() {
    }

    public boolean isMonthlyPlan() {
        // The match rule is whatever TimePlanType.isSameValue applies; isHourlyPlan uses the same
        // check against HOURLY_PLAN.
        return TimePlan.TimePlanType.MONTHLY_PLAN.isSameValue(type);
    }

    public boolean isHourlyPlan() {
        return TimePlan.TimePlanType.HOURLY_PLAN.isSameValue(type);
    }

    public boolean isTimePlanExpired() {
        // Depends only on useEndAt, not on useBeginAt or on the remaining minutes.
        return DateTimeUtils.isBeforeNow(this.useEndAt);
    }

    ////
    // Parcelable interface
    ////

    public PurchasedPlan(Parcel in) {
        this.id = in.readString();
        this.timePlanId = in.readString();
        this.type = in.readString();
        this.name = in.readString();
        this.useBeginAt = (ZonedDateTime) in.readSerializable();
        this.useEndAt = (ZonedDateTime) in.readSerializable();
        this.isDefault = in.readByte() != 0;
        // The three minute counts follow as plain ints in the order used, total, left; as ints
        // they cannot carry null.
        this.usedFreeMinutes = in.readInt();
        this.totalFreeMinutes = in.readInt();
        this.minsLeft = in.readInt();
        this.detailUrl = in.readString();
        this.price = in.readInt();
        // The nested TimePlanMeta is read with its own class loader, between price and the
        // isDeletable flag byte, as written.
        this.timePlanMeta = in.readParcelable(TimePlanMeta.class.getClassLoader());
        this.isDeletable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.timePlanId);
        dest.writeString(this.type);
        dest.writeString(this.name);
        dest.writeSerializable(this.useBeginAt);
        dest.writeSerializable(this.useEndAt);
        dest.writeByte((byte) (this.isDefault ? 1 : 0));
        dest.writeInt(this.usedFreeMinutes);
        dest.writeInt(this.totalFreeMinutes);
        dest.writeInt(this.minsLeft);
        dest.writeString(this.detailUrl);
        dest.writeInt(this.price);
        dest.writeParcelable(this.timePlanMeta, flags);
        dest.writeByte((byte) (this.isDeletable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PurchasedPlan> CREATOR = new Creator<PurchasedPlan>() {
        @Override
        public PurchasedPlan createFromParcel(Parcel source) {
            return new PurchasedPlan(source);
        }

        @Override
        public PurchasedPlan[] newArray(int size) {
            return new PurchasedPlan[size];
        }
    };
}
