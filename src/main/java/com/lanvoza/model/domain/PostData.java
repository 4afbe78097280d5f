/*
 * Parcelable form of the inherited ksn, data and mac fields. writeToParcel writes the int ksn and
 * then the two strings, and the Parcel constructor, used by CREATOR, reads them back in the same
 * order.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._PostData;

public class PostData extends _PostData implements Parcelable {

    public PostData() {
    }

    /**
     * The read order must mirror writeToParcel. data and mac are both strings, so swapping them
     * would not fail; it would just exchange their values.
     */
    protected PostData(Parcel in) {
        this.ksn = in.readInt();
        this.data = in.readString();
        this.mac = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ksn);
        dest.writeString(this.data);
        dest.writeString(this.mac);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PostData> CREATOR = new Creator<PostData>() {
        @Override
        public PostData createFromParcel(Parcel source) {
            return new PostData(source);
        }

        @Override
        public PostData[] newArray(int size) {
            return new PostData[size];
        }
    };
}
