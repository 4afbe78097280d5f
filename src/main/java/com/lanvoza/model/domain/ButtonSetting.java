/*
 * Carries five button style strings (colors, text and a link) across a Parcel. writeToParcel
 * writes them in a fixed order. Both the Parcel constructor, used by CREATOR, and readFromParcel
 * read them back in that order; readFromParcel fills an existing instance.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._ButtonSetting;

public class ButtonSetting extends _ButtonSetting implements Parcelable {

    public static final Parcelable.Creator<ButtonSetting> CREATOR = new Parcelable.Creator<ButtonSetting>() {
        @Override
        public ButtonSetting createFromParcel(Parcel source) {
            return new ButtonSetting(source);
        }

        @Override
        public ButtonSetting[] newArray(int size) {
            return new ButtonSetting[size];
        }
    };

    public ButtonSetting() {
    }

    /**
     * All five fields are strings, so a mismatch between this order, writeToParcel and the
     * constructor would swap values silently instead of failing.
     */
    public void readFromParcel(Parcel in) {
        this.color = in.readString();
        this.text = in.readString();
        this.url = in.readString();
        this.borderColor = in.readString();
        this.textColor = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.color);
        dest.writeString(this.text);
        dest.writeString(this.url);
        dest.writeString(this.borderColor);
        dest.writeString(this.textColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ButtonSetting(Parcel in) {
        this.color = in.readString();
        this.text = in.readString();
        this.url = in.readString();
        this.borderColor = in.readString();
        this.textColor = in.readString();
    }
}
