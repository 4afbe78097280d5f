/*
 * Parcelable wrapper for the protection configuration, built on the fields of
 * _WeMoProtectionConfig. It moves three string fields through a Parcel. The Parcel constructor
 * builds a new instance from a parcel, and readFromParcel refills an existing one. Both read in
 * the order writeToParcel writes.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._WeMoProtectionConfig;

public class WeMoProtectionConfig extends _WeMoProtectionConfig implements Parcelable {

    public WeMoProtectionConfig() {
        // do nothing
    }

    public WeMoProtectionConfig(Parcel in) {
        this.after = in.readString();
        this.pricingImageUrl = in.readString();
        this.pricingImageEngUrl = in.readString();
    }

    /**
     * This does the same reads as the Parcel constructor but overwrites the fields of an instance
     * that already exists. Keep it in step with both the constructor and writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        this.after = in.readString();
        this.pricingImageUrl = in.readString();
        this.pricingImageEngUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order: after, then pricingImageUrl, then pricingImageEngUrl. Both read paths
        // depend on this order.
        parcel.writeString(this.after);
        parcel.writeString(this.pricingImageUrl);
        parcel.writeString(this.pricingImageEngUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WeMoProtectionConfig> CREATOR = new Creator<WeMoProtectionConfig>() {
        @Override
        public WeMoProtectionConfig createFromParcel(Parcel in) {
            return new WeMoProtectionConfig(in);
        }

        @Override
        public WeMoProtectionConfig[] newArray(int size) {
            return new WeMoProtectionConfig[size];
        }
    };
}
