/*
 * Pairs a category key with a title, resolves the key to a NotificationCategory, and moves both
 * strings across a Parcel, key first.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._InformationPostCategory;

import app.notificationcenter.NotificationCategory;

public class InformationPostCategory extends _InformationPostCategory implements Parcelable {

    public InformationPostCategory() {
    }

    /**
     * Uses the same lookup that InformationPost applies to its category, here driven by key.
     */
    public NotificationCategory getNotificationType() {
        return NotificationCategory.lookUp(key);
    }

    /**
     * Refills this instance in the order that writeToParcel and the Parcel constructor use.
     */
    public void readFromParcel(Parcel in) {
        key = in.readString();
        title = in.readString();
    }

    /*Parcelable*/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(title);
    }

    /**
     * Reads key and then title; swapping them would quietly exchange the two strings, since both
     * are the same type.
     */
    public InformationPostCategory(Parcel in) {
        key = in.readString();
        title = in.readString();
    }

    public static final Creator<InformationPostCategory> CREATOR = new Creator<InformationPostCategory>() {
        @Override
        public InformationPostCategory createFromParcel(Parcel in) {
            return new InformationPostCategory(in);
        }

        @Override
        public InformationPostCategory[] newArray(int size) {
            return new InformationPostCategory[size];
        }
    };
}
