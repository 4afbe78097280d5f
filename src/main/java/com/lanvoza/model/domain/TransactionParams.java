/*
 * Parcelable holder of the inherited transaction parameters, from merchantID through customerURL.
 * writeToParcel writes eighteen fields in a fixed order: strings with writeString, and amt,
 * tradeLimit, barcode, cvs, webAtm and vacc with writeInt. The Parcel constructor, used by
 * CREATOR, reads them back in that same order.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._TransactionParams;

public class TransactionParams extends _TransactionParams implements Parcelable {

    public TransactionParams() {
    }

    /**
     * Each read takes the next value writeToParcel wrote, so the two methods must stay aligned one
     * for one. Since most fields are strings, a misplaced string read would not throw; it would
     * move values into the wrong fields, for example timeStamp into version.
     */
    protected TransactionParams(Parcel in) {
        this.merchantID = in.readString();
        this.respondType = in.readString();
        this.timeStamp = in.readString();
        this.version = in.readString();
        this.langType = in.readString();
        this.merchantOrderNo = in.readString();
        // amt is read with readInt between two strings. Moving this read would pair it with a
        // string slot and shift every later field.
        this.amt = in.readInt();
        this.itemDesc = in.readString();
        this.tradeLimit = in.readInt();
        this.expireDate = in.readString();
        this.barcode = in.readInt();
        this.cvs = in.readInt();
        this.webAtm = in.readInt();
        this.vacc = in.readInt();
        this.email = in.readString();
        this.checkValue = in.readString();
        this.notifyURL = in.readString();
        this.customerURL = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.merchantID);
        dest.writeString(this.respondType);
        dest.writeString(this.timeStamp);
        dest.writeString(this.version);
        dest.writeString(this.langType);
        dest.writeString(this.merchantOrderNo);
        dest.writeInt(this.amt);
        dest.writeString(this.itemDesc);
        dest.writeInt(this.tradeLimit);
        dest.writeString(this.expireDate);
        dest.writeInt(this.barcode);
        dest.writeInt(this.cvs);
        dest.writeInt(this.webAtm);
        dest.writeInt(this.vacc);
        dest.writeString(this.email);
        dest.writeString(this.checkValue);
        dest.writeString(this.notifyURL);
        dest.writeString(this.customerURL);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TransactionParams> CREATOR = new Creator<TransactionParams>() {
        @Override
        public TransactionParams createFromParcel(Parcel source) {
            return new TransactionParams(source);
        }

        @Override
        public TransactionParams[] newArray(int size) {
            return new TransactionParams[size];
        }
    };
}
