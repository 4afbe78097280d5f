/*
 * Wraps a coupon's data with parceling and maps its raw type string to CouponType. writeToParcel
 * writes eight fields, including a nested PointProduct and three ZonedDateTime values. The Parcel
 * constructor, used by CREATOR, reads them back in the same order.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._Coupon;

import java.time.ZonedDateTime;

public class Coupon extends _Coupon implements Parcelable {

    /**
     * Each constant keeps the raw string it stands for, and these match TYPE_UNIVERSAL and
     * TYPE_BULK; getCouponType matches through those constants, not through getType.
     */
    public enum CouponType {

        UNIVERSAL_CODE("universalCode"),
        BULK_CODE("bulkCode"),
        UNKNOWN("unknown");

        private String type;

        CouponType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public static final String TYPE_UNIVERSAL = "universalCode";
    public static final String TYPE_BULK = "bulkCode";

    public Coupon() {
    }

    /**
     * Any string other than the two known ones gives UNKNOWN. A null type throws, because
     * switching on a null String raises NullPointerException.
     */
    public CouponType getCouponType() {
        CouponType couponType = CouponType.UNKNOWN;
        switch (type) {
            case TYPE_UNIVERSAL:
                couponType = CouponType.UNIVERSAL_CODE;
                break;
            case TYPE_BULK:
                couponType = CouponType.BULK_CODE;
                break;
        }

        return couponType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeParcelable(this.pointProduct, flags);
        dest.writeString(this.type);
        // ZonedDateTime is Serializable, so each timestamp travels as a serialized object, and
        // null is written and read back as null.
        dest.writeSerializable(this.redeemBeginAt);
        dest.writeSerializable(this.redeemEndAt);
        dest.writeSerializable(this.redeemedAt);
        // writeValue is used for the Integer so that null stays distinct from a number, which
        // writeInt could not do.
        dest.writeValue(this.expireInSeconds);
        dest.writeString(this.code);
    }

    public Coupon(Parcel in) {
        this.id = in.readString();
        this.pointProduct = in.readParcelable(PointProduct.class.getClassLoader());
        this.type = in.readString();
        this.redeemBeginAt = (ZonedDateTime) in.readSerializable();
        this.redeemEndAt = (ZonedDateTime) in.readSerializable();
        this.redeemedAt = (ZonedDateTime) in.readSerializable();
        // readValue returns Object, so the cast restores the Integer, and a null written earlier
        // comes back as null.
        this.expireInSeconds = (Integer) in.readValue(Integer.class.getClassLoader());
        this.code = in.readString();
    }

    public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
