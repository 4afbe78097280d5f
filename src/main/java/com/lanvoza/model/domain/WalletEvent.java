/*
 * Parcelable model for one wallet event that adds Android parcel support to the fields it inherits
 * from _WalletEvent. The no-argument constructor leaves every field unset. writeToParcel writes
 * six string fields, and the Parcel constructor, reached through CREATOR, reads them back in the
 * same order.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._WalletEvent;

public class WalletEvent extends _WalletEvent implements Parcelable {
    /**
     * This is an instance field with a fixed value. It is not written to the parcel, so a rebuilt
     * copy gets the same value from its initializer.
     */
    public final String placeholderSymbol = ":t";

    public WalletEvent() {
        // do nothing
    }

    public static final Creator<WalletEvent> CREATOR = new Creator<WalletEvent>() {
        @Override
        public WalletEvent createFromParcel(Parcel parcel) {
            return new WalletEvent(parcel);
        }

        @Override
        public WalletEvent[] newArray(int i) {
            return new WalletEvent[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The six strings are written in a fixed order. The Parcel constructor must read them in
        // exactly this order, so any field added or moved here must change in both places.
        parcel.writeString(this.title);
        parcel.writeString(this.placeholder);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.link);
        parcel.writeString(this.icon);
        parcel.writeString(this.placeholderColor);
    }

    public WalletEvent(Parcel in) {
        this.title = in.readString();
        this.placeholder = in.readString();
        this.subtitle = in.readString();
        this.link = in.readString();
        this.icon = in.readString();
        this.placeholderColor = in.readString();
    }
}
