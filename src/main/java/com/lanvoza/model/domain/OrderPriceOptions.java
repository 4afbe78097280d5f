/*
 * Pairs a raw wallet type code with a list of prices, maps the code to WalletPaymentType exactly
 * as OrderPreparation does, and carries both fields through a Parcel.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._OrderPriceOptions;

import java.util.ArrayList;

public class OrderPriceOptions extends _OrderPriceOptions implements Parcelable {

    /**
     * Known codes are "JKO", "CVS" and "VACC", the last giving ATM; anything else, including null,
     * returns null.
     */
    public WalletPaymentType getPaymentType() {
        if (type == null) {
            return null;
        }
        switch (type) {
            case "JKO":
                return WalletPaymentType.JKO;
            case "CVS":
                return WalletPaymentType.CVS;
            case "VACC":
                return WalletPaymentType.ATM;
            default:
                return null;
        }
    }

    // -- Parcel -----------------------------------------------------

    public static final Creator<OrderPriceOptions> CREATOR = new Creator<OrderPriceOptions>() {
        @Override
        public OrderPriceOptions createFromParcel(Parcel source) {
            return new OrderPriceOptions(source);
        }

        @Override
        public OrderPriceOptions[] newArray(int size) {
            return new OrderPriceOptions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeList(this.prices);
    }

    public OrderPriceOptions() {
    }

    /**
     * readList fills a list it is handed, so a fresh ArrayList is created first; its elements are
     * resolved with Integer's class loader.
     */
    public OrderPriceOptions(Parcel in) {
        this.type = in.readString();
        this.prices = new ArrayList<>();
        in.readList(this.prices, Integer.class.getClassLoader());
    }
}
