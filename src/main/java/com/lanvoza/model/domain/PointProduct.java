/*
 * Adds a type lookup and Android Parcel support to the point-product fields inherited from
 * _PointProduct. getProductType turns the raw type string into a PointProductType. The Parcel
 * constructor and writeToParcel move seventeen fields in one shared order, so CREATOR can rebuild
 * an instance.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._PointProduct;

import java.time.ZonedDateTime;

public class PointProduct extends _PointProduct implements Parcelable {

    public static final String TYPE_COUPON_BULK = "bulkCodeCoupon";
    public static final String TYPE_COUPON_UNIVERSAL = "universalCodeCoupon";
    public static final String TYPE_COUPON = "clickToRedeemCoupon";
    public static final String TYPE_CREDIT = "credit";
    public static final String TYPE_REBATE_VOUCHER = "rebateVoucher";

    /**
     * Typed form of the raw type strings; UNKNOWN covers any string that getProductType does not
     * match.
     */
    public enum PointProductType {
        CREDIT("credit"),
        COUPON("clickToRedeemCoupon"),
        UNIVERSAL_COUPON("universalCodeCoupon"),
        BULK_COUPON("bulkCodeCoupon"),
        REBATE_VOUCHER("rebateVoucher"),
        UNKNOWN("unknown");

        private String type;

        PointProductType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public PointProduct() {
    }

    public PointProductType getProductType() {
        // Starts at UNKNOWN so that an unmatched string falls through the switch unchanged:
        // "Credit" with a capital C, or "giftCard", gives UNKNOWN, while "rebateVoucher" gives
        // REBATE_VOUCHER.
        PointProductType result = PointProductType.UNKNOWN;

        // A String switch compares with equals and throws NullPointerException on a null type, so
        // type must be set before this is called.
        switch (type) {
            case TYPE_COUPON:
                result = PointProductType.COUPON;
                break;

            case TYPE_COUPON_UNIVERSAL:
                result = PointProductType.UNIVERSAL_COUPON;
                break;

            case TYPE_COUPON_BULK:
                result = PointProductType.BULK_COUPON;
                break;

            case TYPE_CREDIT:
                result = PointProductType.CREDIT;
                break;

            case TYPE_REBATE_VOUCHER:
                result = PointProductType.REBATE_VOUCHER;
                break;

        }

        return result;
    }

    ////
    // Parcelable interface
    ////

    public PointProduct(Parcel in) {
        id = in.readString();
        title = in.readString();
        coverImageUrl = in.readString();
        thumbnailUrl = in.readString();
        brand = in.readString();
        store = in.readString();
        notice = in.readString();
        point = in.readInt();
        type = in.readString();
        // readValue pairs with writeValue and keeps a null Integer as null, which readInt and
        // writeInt could not do.
        quantityLimit = (Integer) in.readValue(Integer.class.getClassLoader());
        exchangeEndAt = (ZonedDateTime) in.readSerializable();
        // Booleans travel as one byte, written as 1 or 0; any nonzero byte reads back as true.
        isQuantityExceeded = in.readByte() != 0;
        quantityLimitPerUser = (Integer) in.readValue(Integer.class.getClassLoader());
        useBeginAt = (ZonedDateTime) in.readSerializable();
        useEndAt = (ZonedDateTime) in.readSerializable();
        isQuantityPerUserExceeded = in.readByte() != 0;
        useExpireInDays = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must write in exactly the order the Parcel constructor reads; changing one side alone
        // shifts every later read and fills fields with the wrong values.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(coverImageUrl);
        dest.writeString(thumbnailUrl);
        dest.writeString(brand);
        dest.writeString(store);
        dest.writeString(notice);
        dest.writeInt(point);
        dest.writeString(type);
        dest.writeValue(quantityLimit);
        dest.writeSerializable(exchangeEndAt);
        dest.writeByte((byte) (isQuantityExceeded ? 1 : 0));
        dest.writeValue(quantityLimitPerUser);
        dest.writeSerializable(useBeginAt);
        dest.writeSerializable(useEndAt);
        dest.writeByte((byte) (isQuantityPerUserExceeded ? 1 : 0));
        dest.writeValue(useExpireInDays);
    }

    @Override
    public int describeContents() {
        // Zero, because none of the written fields is a file descriptor.
        return 0;
    }

    public static final Creator<PointProduct> CREATOR = new Creator<PointProduct>() {
        @Override
        public PointProduct createFromParcel(Parcel in) {
            return new PointProduct(in);
        }

        @Override
        public PointProduct[] newArray(int size) {
            return new PointProduct[size];
        }
    };
}
