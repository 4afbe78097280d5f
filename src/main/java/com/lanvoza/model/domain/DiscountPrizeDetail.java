/*
 * Adds a typed view of the entity's string discount kind, plus Android Parcel support. getType
 * turns the raw type string into a DiscountType constant. The Parcel constructor, CREATOR and
 * writeToParcel move type, percent and amount in one fixed order that both sides must share.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._DiscountPrizeDetail;

public class DiscountPrizeDetail extends _DiscountPrizeDetail implements Parcelable {

    private static final String DISCOUNT_TYPE_PERCENT = "percent";
    private static final String DISCOUNT_TYPE_SPECIAL_AMOUNT = "specialAmount";
    private static final String DISCOUNT_TYPE_AMOUNT_OFF = "amountOff";

    /**
     * Each constant keeps the raw string it is matched from. OTHERS carries an empty string and is
     * the fallback for any unrecognised value.
     */
    public enum DiscountType {
        PERCENT(DISCOUNT_TYPE_PERCENT),
        SPECIAL_AMOUNT(DISCOUNT_TYPE_SPECIAL_AMOUNT),
        AMOUNT_OFF(DISCOUNT_TYPE_AMOUNT_OFF),
        OTHERS("");

        private String rawValue;

        DiscountType(String rawValue) {
            this.rawValue = rawValue;
        }

        public String getRawValue() {
            return rawValue;
        }
    }

    /**
     * Compares the raw type against the three known strings, so any other value, such as "fixed",
     * gives OTHERS. A switch on a String needs type to be non-null.
     */
    public DiscountType getType() {
        switch (type) {
            case DISCOUNT_TYPE_PERCENT:
                return DiscountType.PERCENT;
            case DISCOUNT_TYPE_SPECIAL_AMOUNT:
                return DiscountType.SPECIAL_AMOUNT;
            case DISCOUNT_TYPE_AMOUNT_OFF:
                return DiscountType.AMOUNT_OFF;
            default:
                return DiscountType.OTHERS;
        }
    }

    /**
     * Reads in the order writeToParcel writes: the type string, then percent, then amount.
     * Changing either side alone misaligns the fields.
     */
    public DiscountPrizeDetail(Parcel in) {
        type = in.readString();
        percent = in.readInt();
        amount = in.readInt();
    }

    public static final Creator<DiscountPrizeDetail> CREATOR = new Creator<DiscountPrizeDetail>() {
        @Override
        public DiscountPrizeDetail createFromParcel(Parcel in) {
            return new DiscountPrizeDetail(in);
        }

        @Override
        public DiscountPrizeDetail[] newArray(int size) {
            return new DiscountPrizeDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(percent);
        dest.writeInt(amount);
    }
}
