/*
 * Parcels a payment transaction made of an int amount and a list of payway strings, both inherited
 * from _PaymentTransaction. writeToParcel and the Parcel constructor handle them in the same
 * order, amount first, and CREATOR rebuilds instances from that layout.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._PaymentTransaction;

public class PaymentTransaction extends _PaymentTransaction implements Parcelable {

    public PaymentTransaction() {

    }

    protected PaymentTransaction(Parcel in) {

        this.amount = in.readInt();

        // createStringArrayList builds a new ArrayList from the strings that writeStringList
        // wrote.
        this.payways = in.createStringArrayList();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(this.amount);

        dest.writeStringList(this.payways);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PaymentTransaction> CREATOR = new Parcelable.Creator<PaymentTransaction>() {
        @Override
        public PaymentTransaction createFromParcel(Parcel source) {
            return new PaymentTransaction(source);
        }

        @Override
        public PaymentTransaction[] newArray(int size) {
            return new PaymentTransaction[size];
        }
    };
}
