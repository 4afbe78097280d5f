/*
 * Tracks the user's current rental: ids for the rent, plans and scooter, a renting state, position
 * strings, parking details, power status, a path and styles. The renting state lives in the
 * appReturnLocation string and the coordinates are strings, so getters convert them to an enum and
 * to doubles. updateFromScooter refreshes the state from a Scooter and an optional Rent, and
 * toRent extracts the ids. writeToParcel and the Parcel constructor share one field order that
 * includes two nested parcelables.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanvoza.model.entity._UserRentState;

public class UserRentState extends _UserRentState implements Parcelable {

    /**
     * RESERVING is the only constant whose raw value differs from its name; it is stored as
     * "ROUTE_TO_SCOOTER".
     */
    public enum RentingState {

        NO_RENTING("NO_RENTING"),
        RESERVING("ROUTE_TO_SCOOTER"),
        RENTING("RENTING"),
        OVER_TIME("OVER_TIME");

        private String rawValue;

        RentingState(String rawValue) {
            this.rawValue = rawValue;
        }

        public final String getRawValue() {
            return rawValue;
        }
    }

    public UserRentState() {

    }

    protected UserRentState(Parcel in) {

        this.rentId = in.readString();

        this.pricingPlanId = in.readString();

        this.timePlanId = in.readString();

        this.appReturnLocation = in.readString();

        this.scooterGroupId = in.readString();

        this.scooterId = in.readString();

        this.time = in.readString();

        this.lat = in.readString();

        this.lng = in.readString();

        this.parkingLot = in.readParcelable(ParkingLot.class.getClassLoader());

        this.parkingSpaceId = in.readString();

        this.scooterPowerStatus = in.readString();

        this.path = in.readString();

        this.styles = in.readParcelable(Styles.class.getClassLoader());

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.rentId);

        dest.writeString(this.pricingPlanId);

        dest.writeString(this.timePlanId);

        dest.writeString(this.appReturnLocation);

        dest.writeString(this.scooterGroupId);

        dest.writeString(this.scooterId);

        dest.writeString(this.time);

        dest.writeString(this.lat);

        dest.writeString(this.lng);

        dest.writeParcelable(this.parkingLot, flags);

        dest.writeString(this.parkingSpaceId);

        dest.writeString(this.scooterPowerStatus);

        dest.writeString(this.path);

        dest.writeParcelable(this.styles, flags);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UserRentState> CREATOR = new Parcelable.Creator<UserRentState>() {
        @Override
        public UserRentState createFromParcel(Parcel source) {
            return new UserRentState(source);
        }

        @Override
        public UserRentState[] newArray(int size) {
            return new UserRentState[size];
        }
    };

    /**
     * A null lat gives 0.0, and text that is not a number makes Double.parseDouble throw
     * NumberFormatException. Example: "25.03" returns 25.03.
     */
    public final double getLatitude () {
        if (lat == null) {
            return 0d;
        }

        return Double.parseDouble(lat);
    }

    public final double getLongitude () {
        if (lng == null) {
            return 0d;
        }

        return Double.parseDouble(lng);
    }

    /**
     * Null or unrecognised values count as NO_RENTING. The recognised strings are exactly the raw
     * values that setRentingState writes, so the two round-trip.
     */
    public final RentingState getRentingState() {
        if (appReturnLocation == null) {
            return RentingState.NO_RENTING;
        }

        switch (appReturnLocation) {
            case "NO_RENTING":
                return RentingState.NO_RENTING;
            case "ROUTE_TO_SCOOTER":
                return RentingState.RESERVING;
            case "RENTING":
                return RentingState.RENTING;
            case "OVER_TIME":
                return RentingState.OVER_TIME;
            default:
                return RentingState.NO_RENTING;
        }
    }

    public final void setRentingState(RentingState rentingState) {
        this.appReturnLocation = rentingState.getRawValue();
    }

    /**
     * Overwrites the stored state, scooter and parking fields from the scooter. lat and lng are
     * stored as String.valueOf of its coordinates, so getLatitude and getLongitude can parse them
     * back. The scooter and its power status must be non-null.
     */
    public final void updateFromScooter(RentingState rentingState, Scooter scooter, Rent rent) {
        this.appReturnLocation = rentingState.getRawValue();
        this.scooterGroupId = scooter.getGroupId();
        this.scooterId = scooter.getId();
        this.lat = String.valueOf(scooter.getLat());
        this.lng = String.valueOf(scooter.getLng());
        this.parkingLot = scooter.getParkingLot();
        this.parkingSpaceId = scooter.getParkingSpaceId();
        this.scooterPowerStatus = scooter.getPowerStatus().getRawValue();

        // A rent supplies rentId and scooterId only when they are non-empty, and its scooterId
        // takes precedence over the scooter's id; an empty rent id keeps the previous rentId.
        // Without a rent, rentId is cleared to an empty string.
        if (rent != null) {
            if (!TextUtils.isEmpty(rent.getRentId())) {
                this.rentId = rent.getRentId();
            }

            if (!TextUtils.isEmpty(rent.getScooterId())) {
                this.scooterId = rent.getScooterId();
            }
        } else {
            this.rentId = "";
        }
    }

    /**
     * Returns a new Rent carrying only rentId and scooterId; other Rent fields keep their
     * defaults.
     */
    public final Rent toRent() {
        Rent rent = new Rent();

        rent.setRentId(this.rentId);
        rent.setScooterId(this.scooterId);

        return rent;
    }

    public final void setScooterPowerStatus(Scooter.PowerStatus powerStatus) {
        this.scooterPowerStatus = powerStatus.getRawValue();
    }

    /**
     * True only when the stored status equals POWER_ON's raw value; null or any other value gives
     * false.
     */
    public final boolean isScooterPowerOn() {
        if (scooterPowerStatus == null) {
            return false;
        }
        return scooterPowerStatus.equals(Scooter.PowerStatus.POWER_ON.getRawValue());
    }
}
