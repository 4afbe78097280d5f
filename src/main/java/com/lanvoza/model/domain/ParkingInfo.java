/*
 * Interprets parking-lot status: whether something is in or around a lot, the lot id, and raw
 * status strings for the entrance and exit parking boxes. The two state getters turn those strings
 * into ParkingBoxState, and the availability checks build on them together with the in-lot and
 * around-lot flags. All five fields go through a Parcel in one fixed order.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.lanvoza.model.entity._ParkingInfo;

public class ParkingInfo extends _ParkingInfo implements Parcelable {
    /**
     * Each constant keeps its raw status string; the private constants it names are compile-time
     * constants, so using them above their declaration is legal.
     */
    public enum ParkingBoxState {
        PARKING_BOX_AVAILABLE(ParkingInfo.AVAILABLE),
        PARKING_BOX_UNAVAILABLE(ParkingInfo.UNAVAILABLE),

        ;

        private String rawValue;

        ParkingBoxState(String parkingBoxState) {
            this.rawValue = parkingBoxState;
        }

        public String getRawValue() {
            return rawValue;
        }
    }

    private static final String AVAILABLE = "available";
    private static final String UNAVAILABLE = "heartbeatTimeout";

    private boolean isEntranceParkingBoxAvailable() {
        return getEntranceParkingBoxState().equals(ParkingBoxState.PARKING_BOX_AVAILABLE);
    }

    private boolean isExitParkingBoxAvailable() {
        return getExitParkingBoxState().equals(ParkingBoxState.PARKING_BOX_AVAILABLE);
    }

    @NonNull
    public ParkingBoxState getEntranceParkingBoxState() {
        // Null and any string other than "available" count as unavailable; "heartbeatTimeout" has
        // its own label but lands in the same branch. Example: "Available" with a capital A is
        // unavailable, because string switches are case-sensitive.
        if (inParkingBoxStatus == null) {
            return ParkingBoxState.PARKING_BOX_UNAVAILABLE;
        }
        //noinspection EnhancedSwitchMigration
        switch (inParkingBoxStatus) {
            case AVAILABLE:
                return ParkingBoxState.PARKING_BOX_AVAILABLE;
            case UNAVAILABLE:
            default:
                return ParkingBoxState.PARKING_BOX_UNAVAILABLE;
        }
    }

    @NonNull
    public ParkingBoxState getExitParkingBoxState() {
        if (outParkingBoxStatus == null) {
            return ParkingBoxState.PARKING_BOX_UNAVAILABLE;
        }
        //noinspection EnhancedSwitchMigration
        switch (outParkingBoxStatus) {
            case AVAILABLE:
                return ParkingBoxState.PARKING_BOX_AVAILABLE;
            case UNAVAILABLE:
            default:
                return ParkingBoxState.PARKING_BOX_UNAVAILABLE;
        }
    }

    /**
     * Flags a problem only when the around-lot flag is set; away from any lot this is false even
     * if the entrance box is down.
     */
    public boolean isEntranceParkingBoxUnavailable() {
        return isAroundParkingLot && !isEntranceParkingBoxAvailable();
    }

    /**
     * Mirror of the entrance check for the exit box, gated by the in-lot flag instead.
     */
    public boolean isExitParkingBoxUnavailable() {
        return isInParkingLot && !isExitParkingBoxAvailable();
    }

    public boolean isNoParkingLotAround() {
        return parkingLotId == null;
    }

    /**
     * True when at least one box reports available, whatever the in-lot and around-lot flags say.
     */
    public boolean isParkingBoxAvailable() {
        return isExitParkingBoxAvailable() || isEntranceParkingBoxAvailable();
    }

    // -- Parcel -----------------------------------------------------

    public static final Creator<ParkingInfo> CREATOR = new Creator<ParkingInfo>() {
        @Override
        public ParkingInfo createFromParcel(Parcel source) {
            return new ParkingInfo(source);
        }

        @Override
        public ParkingInfo[] newArray(int size) {
            return new ParkingInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans travel as single bytes, and the order must match ParkingInfo(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isInParkingLot ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAroundParkingLot ? (byte) 1 : (byte) 0);
        dest.writeString(this.parkingLotId);
        dest.writeString(this.inParkingBoxStatus);
        dest.writeString(this.outParkingBoxStatus);
    }

    public ParkingInfo() {
    }

    public ParkingInfo(Parcel in) {
        this.isInParkingLot = in.readByte() != 0;
        this.isAroundParkingLot = in.readByte() != 0;
        this.parkingLotId = in.readString();
        this.inParkingBoxStatus = in.readString();
        this.outParkingBoxStatus = in.readString();
    }
}
