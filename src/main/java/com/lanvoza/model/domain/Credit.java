/*
 * Carries a credit's promotion, discount, balance and four optional Dates across a Parcel.
 * writeToParcel sends each Date as epoch milliseconds with -1 standing for null. The Parcel
 * constructor, used by CREATOR, reads in the same order and turns -1 back into null.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._Credit;

import java.util.Date;

public class Credit extends _Credit implements Parcelable {

    public Credit() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.promotionType);
        dest.writeString(this.discountType);
        // The three int fields are primitives, so they are written directly with no null marker.
        dest.writeInt(this.discountValue);
        dest.writeString(this.creditType);
        dest.writeInt(this.creditBalance);
        dest.writeInt(this.creditUsage);
        dest.writeString(this.description);
        // Each Date becomes getTime() milliseconds, or -1 when it is absent; the reader relies on
        // that marker.
        dest.writeLong(this.expirationDate != null ? this.expirationDate.getTime() : -1);
        dest.writeLong(this.useBeginAt != null ? this.useBeginAt.getTime() : -1);
        dest.writeLong(this.useEndAt != null ? this.useEndAt.getTime() : -1);
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
    }

    public Credit(Parcel in) {
        this.promotionType = in.readString();
        this.discountType = in.readString();
        this.discountValue = in.readInt();
        this.creditType = in.readString();
        this.creditBalance = in.readInt();
        this.creditUsage = in.readInt();
        this.description = in.readString();
        // A stored -1 becomes null, so a Date whose time was exactly -1 ms would also come back as
        // null.
        long tmpExpirationDate = in.readLong();
        this.expirationDate = tmpExpirationDate == -1 ? null : new Date(tmpExpirationDate);
        long tmpUseBeginAt = in.readLong();
        this.useBeginAt = tmpUseBeginAt == -1 ? null : new Date(tmpUseBeginAt);
        long tmpUseEndAt = in.readLong();
        this.useEndAt = tmpUseEndAt == -1 ? null : new Date(tmpUseEndAt);
        long tmpCreatedAt = in.readLong();
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
    }

    public static final Parcelable.Creator<Credit> CREATOR = new Parcelable.Creator<Credit>() {
        @Override
        public Credit createFromParcel(Parcel source) {
            return new Credit(source);
        }

        @Override
        public Credit[] newArray(int size) {
            return new Credit[size];
        }
    };
}
