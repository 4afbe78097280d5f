/*
 * Adds a display helper and Parcel support to the promotion event fields inherited from
 * _PromotionEvent.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._PromotionEvent;

public class PromotionEvent extends _PromotionEvent implements Parcelable {

    public PromotionEvent() {
    }

    public String getReceiptMedalTitle() {
        // The Java literal "\\r" is a backslash followed by the letter r, not a carriage return.
        // So a shortTitle containing those two characters, as in Gold\rMember, becomes Gold
        // Member. Every occurrence is replaced, and shortTitle must be non-null.
        return shortTitle.replace("\\r", " ");
    }

    ////
    // Parcelable interface
    ////

    public PromotionEvent(Parcel in) {
        this.name = in.readString();
        // The promotion codes travel second, as a string list paired with writeStringList on the
        // write side.
        this.promotionCodes = in.createStringArrayList();
        this.title = in.readString();
        this.shortTitle = in.readString();
        this.shortTitleColor = in.readString();
        this.description = in.readString();
        this.icon = in.readString();
        this.type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeStringList(this.promotionCodes);
        dest.writeString(this.title);
        dest.writeString(this.shortTitle);
        dest.writeString(this.shortTitleColor);
        dest.writeString(this.description);
        dest.writeString(this.icon);
        dest.writeString(this.type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PromotionEvent> CREATOR = new Creator<PromotionEvent>() {
        @Override
        public PromotionEvent createFromParcel(Parcel source) {
            return new PromotionEvent(source);
        }

        @Override
        public PromotionEvent[] newArray(int size) {
            return new PromotionEvent[size];
        }
    };
}
