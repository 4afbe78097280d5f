/*
 * Classifies a plan by its raw type tag, builds a PlanRequestBody from it, and moves its eight
 * fields through Android Parcels. lookupType checks for null before the switch and sends any
 * unmatched tag to UNKNOWN. The Parcel constructor reads fields in exactly the order writeToParcel
 * writes them, with useEndAt going through Java serialization.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._Plan;
import com.lanvoza.model.entity.requestbody.PlanRequestBody;

import java.time.ZonedDateTime;

public class Plan extends _Plan implements Parcelable {

    private static final String TAG_NORMAL = "standard";
    private static final String TAG_JUNIOR = "junior";
    private static final String TAG_MONTHLY_RATE = "monthlyRate";
    private static final String TAG_SPECIAL_PLAN = "specialPlan";

    /**
     * UNKNOWN carries an empty string, so its getRawValue does not return the unmatched tag that
     * produced it.
     */
    public enum PlanType {
        NORMAL(TAG_NORMAL),
        JUNIOR(TAG_JUNIOR),
        SPECIAL_PLAN(TAG_SPECIAL_PLAN),
        MONTHLY_RATE(TAG_MONTHLY_RATE),
        UNKNOWN("");

        private String rawValue;

        PlanType(String rawValue) {
            this.rawValue = rawValue;
        }

        public String getRawValue() {
            return rawValue;
        }

        /**
         * Calls equals on the stored raw value, so a null argument gives false rather than
         * throwing; UNKNOWN matches only an empty string.
         */
        public boolean isSameValue(String value) {
            return rawValue.equals(value);
        }
    }

    /**
     * Null is checked first because switching on a null String throws; tags are matched exactly,
     * so "Standard" gives UNKNOWN.
     */
    public PlanType lookupType() {
        if (type == null) {
            return PlanType.UNKNOWN;
        }

        switch (type) {
            case TAG_NORMAL:
                return PlanType.NORMAL;
            case TAG_JUNIOR:
                return PlanType.JUNIOR;
            case TAG_MONTHLY_RATE:
                return PlanType.MONTHLY_RATE;
            case TAG_SPECIAL_PLAN:
                return PlanType.SPECIAL_PLAN;
        }

        return PlanType.UNKNOWN;
    }

    public PlanRequestBody getPlanRequestBody() {
        return new PlanRequestBody(this);
    }

    public static final Parcelable.Creator<Plan> CREATOR = new Parcelable.Creator<Plan>() {
        @Override
        public Plan createFromParcel(Parcel source) {
            return new Plan(source);
        }

        @Override
        public Plan[] newArray(int size) {
            return new Plan[size];
        }
    };

    public Plan() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        // ZonedDateTime is Serializable, so it is written this way and cast back on read; a null
        // useEndAt round-trips as null.
        dest.writeSerializable(this.useEndAt);
        dest.writeString(this.verificationDetail);
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDeletable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        dest.writeString(this.url);
    }

    public Plan(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.useEndAt = (ZonedDateTime) in.readSerializable();
        this.verificationDetail = in.readString();
        this.isDefault = in.readByte() != 0;
        this.isDeletable = in.readByte() != 0;
        this.isActive = in.readByte() != 0;
        this.url = in.readString();
    }
}
