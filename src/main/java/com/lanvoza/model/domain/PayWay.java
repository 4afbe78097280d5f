/*
 * Translates the raw payway string from the inherited entity into a display string resource, a
 * local enum and the shared UserPaymentType, and moves payway, amount and card info through
 * Android Parcels. The three switches do not cover the same keys: "rebateVoucher" has its own
 * PayWayType but falls to the generic title and to UserPaymentType.UNKNOWN, and "credit" has a
 * title and a PayWayType but maps to UserPaymentType.UNKNOWN. readFromParcel and the Parcel
 * constructor read the fields in the order writeToParcel writes them.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._PayWay;
import com.lanvoza.R;

public class PayWay extends _PayWay implements Parcelable {

    private static final String KEY_PAYWAY_CREDIT = "credit";
    private static final String KEY_PAYWAY_CREDIT_CARD = "creditCard";
    private static final String KEY_PAYWAY_WALLET = "wallet";
    private static final String KEY_PAYWAY_LINE_PAY = "linePay";
    private static final String KEY_PAYWAY_APPLE_PAY = "applePay";
    private static final String KEY_PAYWAY_PLUS_PAY = "plusPay";
    private static final String KEY_PAYWAY_REBATE_VOUCHER = "rebateVoucher";

    /**
     * Any key without its own case, including "rebateVoucher", gets R.string.payway_other.
     */
    public int getPayWayTitleStringRes() {
        switch (payway) {
            case KEY_PAYWAY_CREDIT:
                return R.string.payway_credit;
            case KEY_PAYWAY_CREDIT_CARD:
                return R.string.payway_credit_card;
            case KEY_PAYWAY_WALLET:
                return R.string.payment_method_wallet;
            case KEY_PAYWAY_LINE_PAY:
                return R.string.payway_line_pay;
            case KEY_PAYWAY_PLUS_PAY:
                return R.string.payway_plus_pay;
            case KEY_PAYWAY_APPLE_PAY:
                return R.string.payway_apple_pay;
            default:
                return R.string.payway_other;
        }
    }

    /**
     * UNKNOWN carries an empty string, so getRawValue on it does not give back the unrecognized
     * key that produced it.
     */
    public enum PayWayType {
        CREDIT(KEY_PAYWAY_CREDIT),
        CREDIT_CARD(KEY_PAYWAY_CREDIT_CARD),
        WEMO_WALLET(KEY_PAYWAY_WALLET),
        LINE_PAY(KEY_PAYWAY_LINE_PAY),
        APPLE_PAY(KEY_PAYWAY_APPLE_PAY),
        PLUS_PAY(KEY_PAYWAY_PLUS_PAY),
        REBATE_VOUCHER(KEY_PAYWAY_REBATE_VOUCHER),
        UNKNOWN("");

        private String rawValue;

        PayWayType(String rawValue) {
            this.rawValue = rawValue;
        }

        public String getRawValue() {
            return rawValue;
        }

        /**
         * Exact, case-sensitive match against this constant's raw key; for UNKNOWN only an empty
         * string matches.
         */
        public boolean isSameValue(String value) {
            return value.equals(rawValue);
        }
    }

    public PayWayType getPayWayType() {
        switch (payway) {
            case KEY_PAYWAY_CREDIT:
                return PayWayType.CREDIT;
            case KEY_PAYWAY_CREDIT_CARD:
                return PayWayType.CREDIT_CARD;
            case KEY_PAYWAY_WALLET:
                return PayWayType.WEMO_WALLET;
            case KEY_PAYWAY_LINE_PAY:
                return PayWayType.LINE_PAY;
            case KEY_PAYWAY_PLUS_PAY:
                return PayWayType.PLUS_PAY;
            case KEY_PAYWAY_APPLE_PAY:
                return PayWayType.APPLE_PAY;
            case KEY_PAYWAY_REBATE_VOUCHER:
                return PayWayType.REBATE_VOUCHER;
            default:
                return PayWayType.UNKNOWN;
        }
    }

    /**
     * Maps onto the UserPaymentType used elsewhere; "credit" and "rebateVoucher" have no
     * counterpart there and give UNKNOWN.
     */
    public UserPaymentType lookUpUserPaymentType() {
        switch (payway) {
            case PayWay.KEY_PAYWAY_CREDIT_CARD:
                return UserPaymentType.CREDIT_CARD;
            case PayWay.KEY_PAYWAY_WALLET:
                return UserPaymentType.WALLET;
            case PayWay.KEY_PAYWAY_LINE_PAY:
                return UserPaymentType.LINE_PAY;
            case PayWay.KEY_PAYWAY_APPLE_PAY:
                return UserPaymentType.APPLE_PAY;
            case PayWay.KEY_PAYWAY_PLUS_PAY:
                return UserPaymentType.PLUS_PAY;
            default:
                return UserPaymentType.UNKNOWN;
        }
    }

    public static final Parcelable.Creator<PayWay> CREATOR = new Parcelable.Creator<PayWay>() {
        @Override
        public PayWay createFromParcel(Parcel source) {
            return new PayWay(source);
        }

        @Override
        public PayWay[] newArray(int size) {
            return new PayWay[size];
        }
    };

    public PayWay() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance in place using the same field order as the Parcel constructor;
     * both must stay in step with writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        this.payway = in.readString();
        this.amount = in.readInt();
        // The CreditCard class loader lets the nested Parcelable be rebuilt; a null written by
        // writeParcelable reads back as null.
        this.cardInfo = in.readParcelable(CreditCard.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.payway);
        dest.writeInt(this.amount);
        dest.writeParcelable(this.cardInfo, flags);
    }

    public PayWay(Parcel in) {
        this.payway = in.readString();
        this.amount = in.readInt();
        this.cardInfo = in.readParcelable(CreditCard.class.getClassLoader());
    }
}
