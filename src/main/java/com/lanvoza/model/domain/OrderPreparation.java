/*
 * Describes a prepared wallet payment (a raw type code, pay URL, nested TransactionParams and
 * link) and maps the type code to WalletPaymentType. The Parcel code writes the four fields in one
 * order and reads them back in that same order.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._OrderPreparation;

public class OrderPreparation extends _OrderPreparation implements Parcelable {

    /**
     * Only the three exact codes map, with "VACC" becoming ATM; null, "jko" or any other string
     * returns null, so callers must handle a null result.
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

    public static final Creator<OrderPreparation> CREATOR = new Creator<OrderPreparation>() {
        @Override
        public OrderPreparation createFromParcel(Parcel source) {
            return new OrderPreparation(source);
        }

        @Override
        public OrderPreparation[] newArray(int size) {
            return new OrderPreparation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.payUrl);
        dest.writeParcelable(this.params, flags);
        dest.writeString(this.link);
    }

    public OrderPreparation() {
    }

    public OrderPreparation(Parcel in) {
        this.type = in.readString();
        this.payUrl = in.readString();
        // readParcelable needs a class loader that can find TransactionParams; the nested object
        // was written with the flags passed to writeToParcel.
        this.params = in.readParcelable(TransactionParams.class.getClassLoader());
        this.link = in.readString();
    }
}
