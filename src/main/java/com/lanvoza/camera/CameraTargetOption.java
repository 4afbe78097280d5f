package com.lanvoza.camera;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraTargetOption<T extends Parcelable> implements Parcelable {

    public static final Creator<CameraTargetOption> CREATOR = new Creator<CameraTargetOption>() {
        /**
         * Reads back what writeToParcel wrote, in that order. A failure while reading the extra's
         * class or value is swallowed and the option comes back without an extra.
         */
        @Override
        public CameraTargetOption createFromParcel(Parcel parcel) {
            CameraTargetOption<Parcelable> option = new CameraTargetOption<>();
            option.name = parcel.readString();
            option.enabled = parcel.readByte() != 0;
            option.selected = parcel.readByte() != 0;
            option.maxCount = parcel.readInt();
            option.minCount = parcel.readInt();
            try {
                Class<?> type = (Class<?>) parcel.readSerializable();
                if (type != null) {
                    option.extra = (Parcelable) parcel.readValue(type.getClassLoader());
                }
            } catch (Exception ignored) {
            }
            return option;
        }

        @Override
        public CameraTargetOption[] newArray(int size) {
            return new CameraTargetOption[size];
        }
    };

    /**
     * This constructor sets enabled and both counts to -1, unlike the int constructor, which
     * leaves false and 0.
     */
    public CameraTargetOption() {
        enabled = true;
        selected = false;
        maxCount = -1;
        minCount = -1;
    }

    public String name;
    public boolean enabled;
    public boolean selected;
    public int maxCount;
    public int minCount;
    public T extra;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.selected ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.maxCount);
        parcel.writeInt(this.minCount);
        // The class is written before the value, and only a null class is written for a null extra.
        if (this.extra != null) {
            parcel.writeSerializable(this.extra.getClass());
            parcel.writeValue(this.extra);
        } else {
            parcel.writeSerializable(null);
        }
    }

    // leaves every field at its type default
    public CameraTargetOption(int i) {
    }
}
