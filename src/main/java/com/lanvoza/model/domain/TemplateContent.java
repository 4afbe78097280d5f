/*
 * Wraps a title and body pair as a Parcelable. writeToParcel writes the title first, and both the
 * constructor and readFromParcel read the two strings back in that order; readFromParcel reuses an
 * existing object.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._TemplateContent;

public class TemplateContent extends _TemplateContent implements Parcelable {

    public TemplateContent() {

    }

    public TemplateContent(Parcel in) {
        title = in.readString();
        body = in.readString();
    }

    public static final Parcelable.Creator<TemplateContent> CREATOR = new Parcelable.Creator<TemplateContent>() {
        @Override
        public TemplateContent createFromParcel(Parcel source) {
            return new TemplateContent(source);
        }

        @Override
        public TemplateContent[] newArray(int size) {
            return new TemplateContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Overwrites both fields of this instance using the constructor's read order, so the two must
     * change together.
     */
    public void readFromParcel(Parcel in) {
        title = in.readString();
        body = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(body);
    }

}
