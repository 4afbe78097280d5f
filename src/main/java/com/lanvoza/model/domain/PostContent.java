/*
 * Makes post content, a nested PostData plus a post URL, Parcelable so it can be written to an
 * Android Parcel and rebuilt by CREATOR.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._PostContent;

public class PostContent extends _PostContent implements Parcelable {

    public PostContent() {
    }

    ////
    // Parcelable interface
    ////

    public PostContent(Parcel in) {
        // readParcelable needs PostData's class loader to find the nested object's CREATOR; a null
        // postData written by writeParcelable reads back as null.
        this.postData = in.readParcelable(PostData.class.getClassLoader());
        this.postUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.postData, flags);
        dest.writeString(this.postUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PostContent> CREATOR = new Creator<PostContent>() {
        @Override
        public PostContent createFromParcel(Parcel source) {
            return new PostContent(source);
        }

        @Override
        public PostContent[] newArray(int size) {
            return new PostContent[size];
        }
    };

}
