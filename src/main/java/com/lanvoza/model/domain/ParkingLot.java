/*
 * Presents a parking lot record as a map pin and scooter status source. It formats available
 * spaces and business hours into display text, normalizes the raw openType string into
 * ParkingLotOpenType, and counts scooters, returning zero when parkingLotState reports the lot
 * abnormal. Several getters read parkingLotState, regularBusinessHours, scooters and images
 * directly, so those must be set before use. The Parcel code writes sixteen fields and reads them
 * back in the same order, encoding a null availableSpaces as -1.
 */
package com.lanvoza.model.domain;


import scooter.map.MapPinItem;


import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.lanvoza.R;
import com.lanvoza.model.entity._ParkingLot;

import java.time.ZonedDateTime;

import org.jetbrains.annotations.NotNull;

import app.support2.DateTimeUtils;

import scooter.map.ScooterStatus;

public class ParkingLot extends _ParkingLot implements Parcelable, MapPinItem, ScooterStatus {

    /**
     * PARKING_AUTOMATIC has no constant of its own; getParkingLotOpenType folds "automatic" into
     * PARKING_LOT_IS_ETAG, so "automatic" never comes back out as a raw value.
     */
    public enum ParkingLotOpenType {
        PARKING_LOT_IS_BOX(PARKING_BOX),
        PARKING_LOT_IS_ETAG(PARKING_ETAG),
        PARKING_LOT_GATE_LESS(PARKING_GATELESS),
        PARKING_LOT_IS_UNKNOWN(PARKING_UNKNOWN),
        ;

        private String rawValue;

        ParkingLotOpenType(String parkingLotType) {
            this.rawValue = parkingLotType;
        }

        public static String toRawValue(ParkingLotOpenType type) {
            return type.rawValue;
        }

        public String getRawValue() {
            return rawValue;
        }
    }

    private static final String PARKING_BOX = "parkingBox";
    private static final String PARKING_ETAG = "etag";
    private static final String PARKING_GATELESS = "gateless";
    private static final String PARKING_AUTOMATIC = "automatic";
    private static final String PARKING_UNKNOWN = "unknown";

    /**
     * Shows "-" only when the count is null; zero still prints "0".
     */
    public String getAvailableSpacesText() {
        if (isAvailableSpacesUnknown()) {
            return "-";
        } else {
            return availableSpaces.toString();
        }
    }

    /**
     * Special hours, if any, come first and are followed by a newline, then the weekly schedule.
     * With no special hours the result is just the regular text; with one special entry S it is S,
     * "\n", then the regular lines.
     */
    public String getAvailableTimeText(String closeText) {
        String specialTimeText = getSpecialTimeText();
        String regularTimeText = getRegularTimeText(closeText);
        return (specialTimeText != null ? specialTimeText.concat("\n") : "") + regularTimeText;
    }

    @Override
    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }

    /**
     * Returns the first entry of images.getMaps(), so images must be set and hold at least one
     * map.
     */
    public String getMapUrl(){
        return this.images.getMaps().get(0);
    }

    /**
     * Reports the normalized value, not the stored string: null gives "parkingBox", "automatic"
     * gives "etag", and an unrecognised string gives "unknown".
     */
    @Override
    public String getOpenType() {
        return ParkingLot.ParkingLotOpenType.toRawValue(getParkingLotOpenType());
    }

    @NonNull
    public ParkingLotOpenType getParkingLotOpenType() {
        if (openType == null) {
            return ParkingLotOpenType.PARKING_LOT_IS_BOX;
        }
        switch (openType) {
            case PARKING_BOX:
                return ParkingLotOpenType.PARKING_LOT_IS_BOX;
            case PARKING_ETAG:
            case PARKING_AUTOMATIC:
                return ParkingLotOpenType.PARKING_LOT_IS_ETAG;
            case PARKING_GATELESS:
                return ParkingLotOpenType.PARKING_LOT_GATE_LESS;
            default:
                return ParkingLotOpenType.PARKING_LOT_IS_UNKNOWN;
        }
    }

    @NotNull
    @Override
    public String getAbnormalText() {
        return "!";
    }

    @Override
    public float getEnlargeIconScaleLevel() {
        return 1.0f;
    }

    @Override
    public int getEnlargedIcon() {
        return R.drawable.ic_parkinglot_normal;
    }

    /**
     * Zero whenever parkingLotState says the lot is abnormal, even if scooters has entries;
     * isRentAvailable builds on this.
     */
    public int getParkingLotScooterCounts() {
        if (parkingLotState.isParkingLotAbnormal()) {
            return 0;
        }
        return scooters.size();
    }

    /**
     * Entry i is labelled weekdayNames[i + 1] plus a full-width colon, and a null time text prints
     * closeText instead. Lines are joined by "\n" with none after the last, and an empty list
     * yields "". Two entries with the second null give weekdayNames[1], text0, "\n",
     * weekdayNames[2], closeText.
     */
    public String getRegularTimeText(String closeText) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i <= regularBusinessHours.size() - 1; i++) {
            stringBuilder.append(DateTimeUtils.weekdayNames[i + 1]).append("：");
            if (regularBusinessHours.get(i).getTimeText() == null) {
                stringBuilder.append(closeText);
            } else {
                stringBuilder.append(regularBusinessHours.get(i).getTimeText());
            }
            if (i < regularBusinessHours.size() - 1) {
                stringBuilder.append("\n");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Unlike getParkingLotScooterCounts, counts every scooter without checking the abnormal state.
     */
    @Override
    public int getScooterCounts() {
        return getScooters().size();
    }

    /**
     * Returns null rather than an empty string when there are no special hours, which lets
     * getAvailableTimeText skip both the prefix and its newline.
     */
    public String getSpecialTimeText() {
        if (specialBusinessHours != null && !specialBusinessHours.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i <= specialBusinessHours.size() - 1; i++) {
                stringBuilder.append(specialBusinessHours.get(i).getFullAvailableTimeText());
                if (i < specialBusinessHours.size() - 1) {
                    stringBuilder.append("\n");
                }
            }
            return stringBuilder.toString();
        }
        return null;
    }

    @Override
    public String getTitle() {
        return id;
    }

    /**
     * The first special period for which DateTimeUtils.isWithinRange is true wins, and its full
     * text is returned alone. Otherwise today's regular entry is chosen with getValue() % 7:
     * Monday (1) reads index 1 and weekdayNames[2], while Sunday (7) reads index 0 and
     * weekdayNames[1], matching getRegularTimeText's labels. Indices 0 to 6 can all be read.
     */
    public String getTodayRegularTimeText() {
        ZonedDateTime now = ZonedDateTime.now();
        if (specialBusinessHours != null) {
            for (SpecialBusinessHours specialBusinessHour : specialBusinessHours) {
                if (DateTimeUtils.isWithinRange(specialBusinessHour.getBeginAt(), specialBusinessHour.getEndAt())) {
                    return specialBusinessHour.getFullAvailableTimeText();
                }
            }
        }
        return String.join("", DateTimeUtils.weekdayNames[now.getDayOfWeek().getValue() % 7 + 1], " ",
                regularBusinessHours.get(now.getDayOfWeek().getValue() % 7).getTimeText());
    }

    public boolean hasScooter() {
        return scooters.isEmpty() == false;
    }

    @Override
    public boolean isAbnormal() {
        return this.parkingLotState.isParkingLotAbnormal();
    }

    public boolean isAvailableSpacesUnknown() {
        return availableSpaces == null;
    }

    public boolean isBoxParkingLot() {
        return getParkingLotOpenType().equals(ParkingLotOpenType.PARKING_LOT_IS_BOX);
    }

    @Override
    public boolean isClosed() {
        return this.parkingLotState.isParkingLotClosed();
    }

    public boolean isEtagParkingLot() {
        return getParkingLotOpenType().equals(ParkingLotOpenType.PARKING_LOT_IS_ETAG);
    }

    public boolean isGateLessParkingLot() {
        return getParkingLotOpenType().equals(ParkingLotOpenType.PARKING_LOT_GATE_LESS);
    }

    /**
     * A null count means unknown, not full, so the result is false; only an explicit 0 returns
     * true.
     */
    public boolean isNoSpaceAvailable() {
        return availableSpaces != null && availableSpaces == 0;
    }

    public Boolean isParkingLotAboutToClose() {
        return this.parkingLotState.isParkingLotAboutToClose();
    }

    public Boolean isParkingLotClosed() {
        return this.parkingLotState.isParkingLotClosed();
    }

    public Boolean isRentAvailable() {
        return getParkingLotScooterCounts() > 0;
    }

    // -- Parcel -----------------------------------------------------

    public static final Creator<ParkingLot> CREATOR = new Creator<ParkingLot>() {
        @Override
        public ParkingLot createFromParcel(Parcel source) {
            return new ParkingLot(source);
        }

        @Override
        public ParkingLot[] newArray(int size) {
            return new ParkingLot[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes must follow the order of ParkingLot(Parcel) exactly; images and
        // parkingLotState go as nested Parcelables and the three lists as typed lists.
        dest.writeString(this.id);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.businessHours);
        dest.writeString(this.address);
        dest.writeString(this.phone);
        dest.writeInt(this.totalSpaces);
        // writeInt cannot carry null, so null is sent as -1 and the constructor turns -1 back into
        // null; a stored value of -1 therefore also reads back as null.
        dest.writeInt(this.availableSpaces == null ? -1 : this.availableSpaces);
        dest.writeParcelable(this.images, flags);
        dest.writeTypedList(this.scooters);
        dest.writeString(this.openType);
        dest.writeParcelable(this.parkingLotState, flags);
        dest.writeTypedList(this.regularBusinessHours);
        dest.writeTypedList(this.specialBusinessHours);
    }

    public ParkingLot() {
    }

    public ParkingLot(Parcel in) {
        this.id = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.name = in.readString();
        this.description = in.readString();
        this.businessHours = in.readString();
        this.address = in.readString();
        this.phone = in.readString();
        this.totalSpaces = in.readInt();
        int tmpAvailableSpaces = in.readInt();
        this.availableSpaces = tmpAvailableSpaces == -1 ? null : tmpAvailableSpaces;
        this.images = in.readParcelable(Images.class.getClassLoader());
        this.scooters = in.createTypedArrayList(Scooter.CREATOR);
        this.openType = in.readString();
        this.parkingLotState = in.readParcelable(ParkingLotState.class.getClassLoader());
        this.regularBusinessHours = in.createTypedArrayList(RegularBusinessHours.CREATOR);
        this.specialBusinessHours = in.createTypedArrayList(SpecialBusinessHours.CREATOR);
    }
}
