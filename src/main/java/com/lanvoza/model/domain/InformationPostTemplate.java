/*
 * Parcelable form of a post template. It holds a cover image URL string, that image's ratio, a
 * list of TemplateContent items and a list of ButtonSetting items, written and read in that order.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._InformationPostTemplate;

public class InformationPostTemplate extends _InformationPostTemplate implements Parcelable {

    public InformationPostTemplate() {}

    /**
     * Refills an existing instance; its order must match writeToParcel and the constructor.
     */
    public void readFromParcel(Parcel in) {
        coverImageUrl = in.readString();
        // coverImageRatio is a double, so it must be read with readDouble to keep the later reads
        // aligned.
        coverImageRatio = in.readDouble();
        content = in.createTypedArrayList(TemplateContent.CREATOR);
        buttonSetting = in.createTypedArrayList(ButtonSetting.CREATOR);
    }

    /*Parcelable*/
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coverImageUrl);
        dest.writeDouble(coverImageRatio);
        // writeTypedList stores each element without its class name. Reading it back therefore
        // needs the element type's CREATOR, as the constructor passes.
        dest.writeTypedList(content);
        dest.writeTypedList(buttonSetting);
    }

    public InformationPostTemplate(Parcel in) {
        coverImageUrl = in.readString();
        coverImageRatio = in.readDouble();
        content = in.createTypedArrayList(TemplateContent.CREATOR);
        buttonSetting = in.createTypedArrayList(ButtonSetting.CREATOR);
    }

    public static final Creator<InformationPostTemplate> CREATOR = new Creator<InformationPostTemplate>() {
        @Override
        public InformationPostTemplate createFromParcel(Parcel in) {
            return new InformationPostTemplate(in);
        }

        @Override
        public InformationPostTemplate[] newArray(int size) {
            return new InformationPostTemplate[size];
        }
    };
}
