/*
 * Carries two announcement URLs across a Parcel and supplies fixed local pages. writeToParcel
 * writes entryUrl and then mapUrl, and the Parcel constructor, used by CREATOR, reads them back in
 * that same order.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._Announcement;

public class Announcement extends _Announcement implements Parcelable {

    public Announcement() {
    }

    public static String getEntryLocalFile() {
        return "file:///android_asset/announce_system_error.html";
    }

    public static String getMapLocalFile() {
        return "file:///android_asset/announce_slow_connection.html";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(entryUrl);
        dest.writeString(mapUrl);
    }

    /**
     * The read order must match writeToParcel; swapping the two reads would put each URL into the
     * other field without any error.
     */
    public Announcement(Parcel in) {
        this.entryUrl = in.readString();
        this.mapUrl = in.readString();
    }

    public static final Parcelable.Creator<Announcement> CREATOR = new Parcelable.Creator<Announcement>() {
        @Override
        public Announcement createFromParcel(Parcel source) {
            return new Announcement(source);
        }

        @Override
        public Announcement[] newArray(int size) {
            return new Announcement[size];
        }
    };
}
