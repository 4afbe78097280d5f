/*
 * Parcelable model for one wallet payment order, built on the fields of _WalletOrder.
 * getPaymentType turns the stored raw paymentType string into a WalletPaymentType, using the same
 * raw strings the enum holds. writeToParcel and the Parcel constructor, reached through CREATOR,
 * move eight fields through a Parcel in one shared order.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._WalletOrder;

public class WalletOrder extends _WalletOrder implements Parcelable {

    /**
     * These raw values match WalletPaymentType's raw values one to one. ATM is stored as "VACC",
     * not "ATM".
     */
    static final String CVS = "CVS";
    static final String ATM = "VACC";
    static final String JKO = "JKO";

    /**
     * Returns null both when paymentType is missing and when it is a string with no matching case.
     * For example, "VACC" gives ATM and "Cvs" gives null, because String switches are
     * case-sensitive.
     */
    public WalletPaymentType getPaymentType() {
        // The null check must stay: a switch on a null String throws NullPointerException.
        if (paymentType == null) {
            return null;
        }

        switch (paymentType) {
            case CVS:
                return WalletPaymentType.CVS;
            case ATM:
                return WalletPaymentType.ATM;
            case JKO:
                return WalletPaymentType.JKO;
            default:
                return null;
        }
    }

    public WalletOrder() {
        // do nothing
    }

    public static final Creator<WalletOrder> CREATOR = new Creator<WalletOrder>() {
        @Override
        public WalletOrder createFromParcel(Parcel parcel) {
            return new WalletOrder(parcel);
        }

        @Override
        public WalletOrder[] newArray(int i) {
            return new WalletOrder[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        // amount is written with writeInt between the strings. The constructor must call readInt
        // at the same position, or every later field is read from the wrong slot.
        parcel.writeInt(this.amount);
        parcel.writeString(this.paymentType);
        parcel.writeString(this.dueDate);
        parcel.writeString(this.payCode);
        parcel.writeString(this.payTime);
        parcel.writeString(this.bank);
        parcel.writeString(this.payUrl);
    }

    public WalletOrder(Parcel in) {
        this.id = in.readString();
        this.amount = in.readInt();
        this.paymentType = in.readString();
        this.dueDate = in.readString();
        this.payCode = in.readString();
        this.payTime = in.readString();
        this.bank = in.readString();
        this.payUrl = in.readString();
    }
}
