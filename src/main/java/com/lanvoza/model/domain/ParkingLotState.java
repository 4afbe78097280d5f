/*
 * Maps the raw state string held in the inherited entity fields onto a fixed enum, answers a few
 * yes/no questions about it, and moves the whole object through Android Parcels.
 * getParkingLotStateType is the translation point used by the abnormal and normal checks, while
 * the about-to-close and closed checks compare the raw string directly. writeToParcel and the
 * Parcel constructor must handle the same five fields in the same order, or every field after a
 * mismatch is read from the wrong bytes.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.lanvoza.model.entity._ParkingLotState;

public class ParkingLotState extends _ParkingLotState implements Parcelable {
    /**
     * Raw values as they appear in the state field; the switch below matches them exactly and
     * case-sensitively, so any other spelling falls to UNKNOWN.
     */
    private static final String PARKING_LOT_STATE_UNKNOWN = "unknown";
    private static final String PARKING_LOT_STATE_NORMAL = "normal";
    private static final String PARKING_LOT_STATE_ERROR_BOTH_DISABLED = "errorBothDisabled";
    private static final String PARKING_LOT_STATE_ERROR_IN_DISABLED = "errorInDisabled";
    private static final String PARKING_LOT_STATE_ERROR_OUT_DISABLED = "errorOutDisabled";
    private static final String PARKING_LOT_STATE_ERROR_EVENT_BOTH_DISABLED = "eventBothDisabled";
    private static final String PARKING_LOT_STATE_ERROR_EVENT_OUT_DISABLED = "eventOutDisabled";
    private static final String PARKING_LOT_STATE_ERROR_EVENT_IN_DISABLED = "eventInDisabled";
    private static final String PARKING_LOT_STATE_ABOUT_TO_CLOSED = "aboutToClose";
    private static final String PARKING_LOT_STATE_CLOSED = "closed";

    /**
     * UNKNOWN carries "unknown", but unrecognized text also maps to UNKNOWN, so getRawValue on it
     * does not give back the original string.
     */
    public enum ParkingLotStateType {
        NORMAL(PARKING_LOT_STATE_NORMAL),
        ERROR_BOTH_DISABLED(PARKING_LOT_STATE_ERROR_BOTH_DISABLED),
        ERROR_OUT_DISABLED(PARKING_LOT_STATE_ERROR_OUT_DISABLED),
        ERROR_IN_DISABLED(PARKING_LOT_STATE_ERROR_IN_DISABLED),
        ERROR_EVENT_BOTH_DISABLED(PARKING_LOT_STATE_ERROR_EVENT_BOTH_DISABLED),
        ERROR_EVENT_OUT_DISABLED(PARKING_LOT_STATE_ERROR_EVENT_OUT_DISABLED),
        ERROR_EVENT_IN_DISABLED(PARKING_LOT_STATE_ERROR_EVENT_IN_DISABLED),
        ABOUT_TO_CLOSE(PARKING_LOT_STATE_ABOUT_TO_CLOSED),
        CLOSED(PARKING_LOT_STATE_CLOSED),
        UNKNOWN(PARKING_LOT_STATE_UNKNOWN);

        private String rawValue;

        ParkingLotStateType(String rawValue) {
            this.rawValue = rawValue;
        }

        public String getRawValue() {
            return rawValue;
        }
    }

    /**
     * Null is checked first because a switch on a null String throws NullPointerException;
     * unmatched text, including "unknown" and an empty string, reaches default, so the result is
     * never null.
     */
    @NonNull
    public ParkingLotStateType getParkingLotStateType() {
        if (state == null) {
            return ParkingLotStateType.UNKNOWN;
        }

        switch (state) {
            case PARKING_LOT_STATE_NORMAL:
                return ParkingLotStateType.NORMAL;
            case PARKING_LOT_STATE_ERROR_BOTH_DISABLED:
                return ParkingLotStateType.ERROR_BOTH_DISABLED;
            case PARKING_LOT_STATE_ERROR_IN_DISABLED:
                return ParkingLotStateType.ERROR_IN_DISABLED;
            case PARKING_LOT_STATE_ERROR_OUT_DISABLED:
                return ParkingLotStateType.ERROR_OUT_DISABLED;
            case PARKING_LOT_STATE_ERROR_EVENT_BOTH_DISABLED:
                return ParkingLotStateType.ERROR_EVENT_BOTH_DISABLED;
            case PARKING_LOT_STATE_ERROR_EVENT_IN_DISABLED:
                return ParkingLotStateType.ERROR_EVENT_IN_DISABLED;
            case PARKING_LOT_STATE_ERROR_EVENT_OUT_DISABLED:
                return ParkingLotStateType.ERROR_EVENT_OUT_DISABLED;
            case PARKING_LOT_STATE_ABOUT_TO_CLOSED:
                return ParkingLotStateType.ABOUT_TO_CLOSE;
            case PARKING_LOT_STATE_CLOSED:
                return ParkingLotStateType.CLOSED;
            default:
                return ParkingLotStateType.UNKNOWN;
        }
    }

    /**
     * True for exactly the six error and event states; NORMAL, ABOUT_TO_CLOSE, CLOSED and UNKNOWN
     * count as not abnormal, so a lot can be neither normal nor abnormal.
     */
    public boolean isParkingLotAbnormal() {
        return getParkingLotStateType().equals(ParkingLotStateType.ERROR_BOTH_DISABLED)
                || getParkingLotStateType().equals(ParkingLotStateType.ERROR_OUT_DISABLED)
                || getParkingLotStateType().equals(ParkingLotStateType.ERROR_IN_DISABLED)
                || getParkingLotStateType().equals(ParkingLotStateType.ERROR_EVENT_BOTH_DISABLED)
                || getParkingLotStateType().equals(ParkingLotStateType.ERROR_EVENT_OUT_DISABLED)
                || getParkingLotStateType().equals(ParkingLotStateType.ERROR_EVENT_IN_DISABLED);
    }

    /**
     * Compares from the constant side so a null state gives false instead of throwing; agrees with
     * getParkingLotStateType() returning ABOUT_TO_CLOSE.
     */
    public boolean isParkingLotAboutToClose() {
        return PARKING_LOT_STATE_ABOUT_TO_CLOSED.equals(state);
    }

    public boolean isParkingLotClosed() {
        return PARKING_LOT_STATE_CLOSED.equals(state);
    }

    /**
     * UNKNOWN, including a null state, counts as not normal.
     */
    public boolean isParkingLotNormal() {
        return getParkingLotStateType().equals(ParkingLotStateType.NORMAL);
    }

    public static final Parcelable.Creator<ParkingLotState> CREATOR = new Parcelable.Creator<ParkingLotState>() {
        @Override
        public ParkingLotState createFromParcel(Parcel source) {
            return new ParkingLotState(source);
        }

        @Override
        public ParkingLotState[] newArray(int size) {
            return new ParkingLotState[size];
        }
    };

    public ParkingLotState() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * After the state string, each boolean goes out as one byte, 1 for true and 0 for false, in
     * the order reservable, returnable, inGateOpenable, outGateOpenable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.state);
        dest.writeByte(reservable ? (byte) 1 : (byte) 0);
        dest.writeByte(returnable ? (byte) 1 : (byte) 0);
        dest.writeByte(inGateOpenable ? (byte) 1 : (byte) 0);
        dest.writeByte(outGateOpenable ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads back in write order; any nonzero byte becomes true.
     */
    public ParkingLotState(Parcel in) {
        this.state = in.readString();
        this.reservable = in.readByte() != 0;
        this.returnable = in.readByte() != 0;
        this.inGateOpenable = in.readByte() != 0;
        this.outGateOpenable = in.readByte() != 0;
    }
}
