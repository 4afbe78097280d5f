/*
 * Wraps a pin style string inherited from _Styles and parcels it. getPinColor maps that string to
 * the PinColor enum, and the one-field Parcel layout is written by writeToParcel and read back by
 * the Parcel constructor.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._Styles;

public class Styles extends _Styles implements Parcelable {

    /**
     * Each constant holds the exact string matched in getPinColor. Two constants use raw strings
     * that differ from their names, so check the value rather than the constant name.
     */
    public enum PinColor {

        NONE(""),
        SKY_BLUE("Skyblue"),
        GREEN("Green"),
        RED("Red"),
        ORANGE("Orange"),
        PINK("Pink"),
        POMEGRANATE("Shopee"),
        YELLOW_GREEN("RuiFang");

        private String rawValue;

        PinColor(String rawValue) {
            this.rawValue = rawValue;
        }

        public final String getRawValue() {
            return rawValue;
        }
    }

    /**
     * Matching is exact and case-sensitive: "Green" gives GREEN, while "green", an unknown name or
     * a null pin all fall back to NONE.
     */
    public final PinColor getPinColor() {

        if (pin == null) {
            return PinColor.NONE;
        }

        switch (pin) {
            case "Skyblue":
                return PinColor.SKY_BLUE;
            case "Green":
                return PinColor.GREEN;
            case "Red":
                return PinColor.RED;
            case "Orange":
                return PinColor.ORANGE;
            case "Pink":
                return PinColor.PINK;
            case "Shopee":
                return PinColor.POMEGRANATE;
            case "RuiFang":
                return PinColor.YELLOW_GREEN;
            default:
                return PinColor.NONE;
        }
    }

    public Styles() {

    }

    protected Styles(Parcel in) {

        this.pin = in.readString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.pin);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Styles> CREATOR = new Parcelable.Creator<Styles>() {
        @Override
        public Styles createFromParcel(Parcel source) {
            return new Styles(source);
        }

        @Override
        public Styles[] newArray(int size) {
            return new Styles[size];
        }
    };
}
