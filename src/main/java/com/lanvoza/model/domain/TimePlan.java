/*
 * Wraps a ride plan's server fields with typed views and Parcelable support. The raw type and note
 * strings are kept as stored and become enums only when read: getType gives null for an unknown
 * type, while getNoteType falls back to UNKNOWN. getActualPrice picks the amount the rider pays.
 * The Parcel constructor reads back the fields writeToParcel writes, in exactly the same order, so
 * any field added to one must go in at the same position in the other.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.entity._TimePlan;

import java.time.ZonedDateTime;

/**
 * A ride plan: hourly or monthly, bought or on offer. The raw "type" and "note" strings are read
 * through TimePlanType and TimePlanNoteType.
 */
public class TimePlan extends _TimePlan implements Parcelable {

    /**
     * Maps the plan's raw "type" string to a constant and back through rawValue; matching is exact
     * and case-sensitive.
     */
    public enum TimePlanType {
        HOURLY_PLAN("hourlyPlan"),
        MONTHLY_PLAN("monthlyPlan"),
        /**
         * A placeholder row in plan lists; the server never sends it.
         */
        DUMMY_ITEM("dummyItem");

        private final String rawValue;

        TimePlanType(String rawValue) {
            this.rawValue = rawValue;
        }

        public String getRawValue() {
            return rawValue;
        }

        public boolean isSameValue(String value) {
            return rawValue.equals(value);
        }

        /**
         * Scans every constant and returns the first whose rawValue equals value. An unknown or
         * null value returns null, so callers of getType must handle null.
         */
        public static TimePlanType lookUp(String value) {
            for (TimePlanType type : values()) {
                if (type.isSameValue(value)) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * Why a plan cannot be bought, from "note".
     */
    public enum TimePlanNoteType {
        TIME_PLAN_OVERLAPPING,
        INVALID_USER_STATUS,
        RENTING,
        PAY_AGAIN_ONLY,
        CONFLICT_PLAN,
        UNKNOWN;

        /**
         * Matches value against each constant's name. For example "RENTING" gives RENTING, while
         * "renting", null or any other text gives UNKNOWN, so this never returns null.
         */
        public static TimePlanNoteType lookUp(String value) {
            for (TimePlanNoteType type : values()) {
                if (type.name().equals(value)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    public TimePlan() {
    }

    public TimePlanType getType() {
        return TimePlanType.lookUp(type);
    }

    /**
     * Stores the constant's rawValue, so MONTHLY_PLAN becomes "monthlyPlan", and null clears the
     * raw type. getType later reads the value back through lookUp.
     */
    public void setType(TimePlanType type) {
        this.type = type == null ? null : type.getRawValue();
    }

    /** What the plan costs the rider: the discounted amount where there is one, else the price. */
    public int getActualPrice() {
        // For example, a discountedAmount of 80 with a price of 100 gives 80, and a null
        // discountedAmount gives 100. The null check keeps the Integer from being unboxed while it
        // is null.
        return discountedAmount != null ? discountedAmount : price;
    }

    public TimePlanNoteType getNoteType() {
        return TimePlanNoteType.lookUp(note);
    }

    /**
     * True whenever a recommended plan object is present, whatever its contents.
     */
    public boolean haveRecommendPlan() {
        return recommendToPurchase != null;
    }

    /**
     * Reads in writeToParcel's order. Plain ints use readInt, while nullable Integer and Double
     * fields use readValue, so a null written there comes back as null rather than 0.
     */
    protected TimePlan(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.name = in.readString();
        this.note = in.readString();
        this.minsLeft = in.readInt();
        this.amount = in.readInt();
        this.price = in.readInt();
        this.discountedAmount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.basicPrice = in.readInt();
        this.promotionLabel = in.readString();
        this.durationMinutes = in.readInt();
        this.minutes = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalMinutes = (Integer) in.readValue(Integer.class.getClassLoader());
        this.recommendPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pricePerMinute = (Double) in.readValue(Double.class.getClassLoader());
        // Booleans travel as one byte, and any nonzero byte reads back as true.
        this.isAllowSubscribe = in.readByte() != 0;
        this.isDeletable = in.readByte() != 0;
        this.isDefault = in.readByte() != 0;
        this.type = in.readString();
        // Nested Parcelables are read with their own class loader, and a null written by
        // writeParcelable reads back as null.
        this.timePlanMeta = in.readParcelable(TimePlanMeta.class.getClassLoader());
        this.purchasable = in.readByte() != 0;
        this.recommendToPurchase = in.readParcelable(RecommendedTimePlan.class.getClassLoader());
        this.detailUrl = in.readString();
        this.freeMinutes = (Integer) in.readValue(Integer.class.getClassLoader());
        // The two ZonedDateTime bounds travel as Serializable, so each read needs the cast, and a
        // null stays null.
        this.useBeginAt = (ZonedDateTime) in.readSerializable();
        this.useEndAt = (ZonedDateTime) in.readSerializable();
        this.usedFreeMinutes = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalFreeMinutes = (Integer) in.readValue(Integer.class.getClassLoader());
        this.freeDistInMeters = (Integer) in.readValue(Integer.class.getClassLoader());
        this.distance = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.name);
        dest.writeString(this.note);
        dest.writeInt(this.minsLeft);
        dest.writeInt(this.amount);
        dest.writeInt(this.price);
        // writeValue writes a type tag before the value. This lets a null discountedAmount
        // survive, and it must pair with readValue at the same position.
        dest.writeValue(this.discountedAmount);
        dest.writeInt(this.basicPrice);
        dest.writeString(this.promotionLabel);
        dest.writeInt(this.durationMinutes);
        dest.writeValue(this.minutes);
        dest.writeValue(this.totalMinutes);
        dest.writeValue(this.recommendPrice);
        dest.writeValue(this.pricePerMinute);
        dest.writeByte(this.isAllowSubscribe ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDeletable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        dest.writeParcelable(this.timePlanMeta, flags);
        dest.writeByte(this.purchasable ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.recommendToPurchase, flags);
        dest.writeString(this.detailUrl);
        dest.writeValue(this.freeMinutes);
        dest.writeSerializable(this.useBeginAt);
        dest.writeSerializable(this.useEndAt);
        dest.writeValue(this.usedFreeMinutes);
        dest.writeValue(this.totalFreeMinutes);
        dest.writeValue(this.freeDistInMeters);
        dest.writeValue(this.distance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TimePlan> CREATOR = new Creator<TimePlan>() {
        @Override
        public TimePlan createFromParcel(Parcel source) {
            return new TimePlan(source);
        }

        @Override
        public TimePlan[] newArray(int size) {
            return new TimePlan[size];
        }
    };
}
