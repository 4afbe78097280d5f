/*
 * Bundles a url and a content string into a Parcelable so they can be passed between Android
 * components. writeToParcel writes url then content, and both the Parcel constructor and
 * readFromParcel read them back in that same order.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._ShareLink;

public class ShareLink extends _ShareLink implements Parcelable {

    public ShareLink() {

    }

    public ShareLink(Parcel in) {
        url = in.readString();
        content = in.readString();
    }

    public static final Parcelable.Creator<ShareLink> CREATOR = new Parcelable.Creator<ShareLink>() {
        @Override
        public ShareLink createFromParcel(Parcel source) {
            return new ShareLink(source);
        }

        @Override
        public ShareLink[] newArray(int size) {
            return new ShareLink[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance from a parcel instead of creating a new one; its read order
     * must stay identical to the constructor's.
     */
    public void readFromParcel(Parcel in) {
        url = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(content);
    }

}
