/*
 * Wraps a map layer record so that its raw type string can be read and set through the AreaType
 * enum, checked against its active time window, and passed between Android components as a
 * Parcelable. getType and setType share the type field with the Parcel code, which writes and
 * reads nine fields in one fixed order.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.lanvoza.model.entity._Layer;

import java.time.ZonedDateTime;

import app.support2.DateTimeUtils;

public class Layer extends _Layer implements Parcelable {

    static final String KEY_OPERATION_AREA = "OPERATION";

    static final String KEY_FORBIDDEN_AREA = "FORBIDDEN";

    static final String KEY_WARNING_AREA = "WARNING";

    static final String KEY_NON_ALERT_AREA = "NON_ALERT";

    static final String KEY_OTHER_AREA = "OTHER";

    static final String KEY_ADVERTISEMENT = "ADVERTISEMENT";

    /**
     * The raw string for NON_SERVICE is "OUTSIDE", not the constant's name, so the stored value
     * must come from getRawValue or toRawValue rather than name().
     */
    static final String KEY_NON_SERVICE_AREA = "OUTSIDE";

    public enum AreaType {
        OPERATION(KEY_OPERATION_AREA),
        FORBIDDEN(KEY_FORBIDDEN_AREA),
        WARNING(KEY_WARNING_AREA),
        NON_ALERT(KEY_NON_ALERT_AREA),
        OTHER(KEY_OTHER_AREA),

        NON_SERVICE(KEY_NON_SERVICE_AREA),

        ADVERTISEMENT(KEY_ADVERTISEMENT),

        ;

        private String rawValue;

        AreaType(String areaStatus) {
            this.rawValue = areaStatus;
        }

        public static String toRawValue(AreaType areaStatus) {
            return areaStatus.rawValue;
        }

        public String getRawValue() {
            return rawValue;
        }
    }

    /**
     * A null type reads as OPERATION. Any unrecognised string falls to
     * OTHER.
     */
    @NonNull
    public AreaType getType() {
        if (type == null) {
            return AreaType.OPERATION;
        }
        // KEY_OTHER_AREA has no case of its own: "OTHER" reaches default and still yields OTHER.
        // The String switch compares with equals, so case matters: "warning" gives OTHER, not
        // WARNING.
        switch (type) {
            case KEY_OPERATION_AREA:
                return AreaType.OPERATION;
            case KEY_FORBIDDEN_AREA:
                return AreaType.FORBIDDEN;
            case KEY_WARNING_AREA:
                return AreaType.WARNING;
            case KEY_NON_ALERT_AREA:
                return AreaType.NON_ALERT;
            case KEY_ADVERTISEMENT:
                return AreaType.ADVERTISEMENT;
            case KEY_NON_SERVICE_AREA:
                return AreaType.NON_SERVICE;
            default:
                return AreaType.OTHER;
        }
    }

    /**
     * Decided entirely by DateTimeUtils.isWithinRange for this layer's beginAt and endAt; neither
     * is checked for null here.
     */
    public boolean isAvailable() {
        return DateTimeUtils.isWithinRange(beginAt, endAt);
    }

    /**
     * Stores the raw string, so setType(NON_SERVICE) followed by getType() yields NON_SERVICE. A null
     * argument throws NullPointerException inside toRawValue.
     */
    public void setType(AreaType type) {
        this.type = AreaType.toRawValue(type);
    }

    // -- Parcel ------------------------------------------------------

    public static final Creator<Layer> CREATOR = new Creator<Layer>() {
        @Override
        public Layer createFromParcel(Parcel source) {
            return new Layer(source);
        }

        @Override
        public Layer[] newArray(int size) {
            return new Layer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in the same order as the Layer(Parcel) constructor, since a Parcel stores no field
     * names and moving one write shifts every later read. beginAt and endAt travel as
     * Serializable, and zones as a typed list of Zone.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeStringList(this.scooterGroupIds);
        dest.writeString(this.type);
        dest.writeInt(this.zIndex);
        dest.writeSerializable(this.beginAt);
        dest.writeSerializable(this.endAt);
        dest.writeTypedList(this.zones);
    }

    /**
     * Leaves every field at its default; a null type reads as OPERATION through getType.
     */
    public Layer() {
    }

    public Layer(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.scooterGroupIds = in.createStringArrayList();
        this.type = in.readString();
        this.zIndex = in.readInt();
        this.beginAt = (ZonedDateTime) in.readSerializable();
        this.endAt = (ZonedDateTime) in.readSerializable();
        this.zones = in.createTypedArrayList(Zone.CREATOR);
    }
}
