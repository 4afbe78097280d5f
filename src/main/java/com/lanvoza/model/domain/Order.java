/*
 * Payment order data that Android can parcel, with the raw payment type string mapped to a
 * WalletPaymentType. writeToParcel emits eight fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._Order;

/**
 * Object type for Order.
 */
public class Order extends _Order implements Parcelable {

    static final String CVS = "CVS";

    static final String JKO = "JKO";

    /**
     * The ATM case matches a raw string that differs from its own name, so compare against this
     * value, not the word ATM.
     */
    static final String ATM = "VACC";

    @SuppressWarnings("unused")
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(amount);
        dest.writeString(paymentType);
        dest.writeString(dueDate);
        dest.writeString(payCode);
        dest.writeString(payTime);
        dest.writeString(bank);
        dest.writeString(payUrl);
    }

    /**
     * Default constructor.
     */
    public Order() {
    }

    public WalletPaymentType getPaymentType() {
        // This guard is needed because a switch on a null String throws NullPointerException.
        if (paymentType == null) {
            return null;
        }
        // Matching is exact and case-sensitive: "JKO" gives WalletPaymentType.JKO, while "jko" or
        // any unlisted value falls to default and yields null.
        switch (paymentType) {
            case CVS:
                return WalletPaymentType.CVS;
            case JKO:
                return WalletPaymentType.JKO;
            case ATM:
                return WalletPaymentType.ATM;
            default:
                return null;
        }
    }

    public Order(Parcel in) {
        id = in.readString();
        amount = in.readInt();
        paymentType = in.readString();
        dueDate = in.readString();
        payCode = in.readString();
        payTime = in.readString();
        bank = in.readString();
        payUrl = in.readString();
    }
}
