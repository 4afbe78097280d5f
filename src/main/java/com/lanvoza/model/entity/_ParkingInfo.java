/*
 * Holds parking data mapped from JSON: two status strings, two booleans and a lot id, each behind
 * a plain accessor.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _ParkingInfo {
    /**
     * The statuses are free strings; this class defines no set of allowed values.
     */
    @Expose
    @SerializedName("inParkingBoxStatus")
    protected String inParkingBoxStatus;

    /**
     * The fields keep the is prefix, and the accessors are isAroundParkingLot with
     * setIsAroundParkingLot and isInParkingLot with setIsInParkingLot; Gson binds by the
     * annotation string, so these method names do not affect parsing.
     */
    @Expose
    @SerializedName("isAroundParkingLot")
    protected boolean isAroundParkingLot;

    @Expose
    @SerializedName("isInParkingLot")
    protected boolean isInParkingLot;

    @Expose
    @SerializedName("outParkingBoxStatus")
    protected String outParkingBoxStatus;

    /**
     * Null when the key is absent, whereas the primitive booleans above read false in that case.
     */
    @Expose
    @SerializedName("parkingLotId")
    protected String parkingLotId;

    public String getInParkingBoxStatus() {
        return inParkingBoxStatus;
    }

    public String getOutParkingBoxStatus() {
        return outParkingBoxStatus;
    }

    public String getParkingLotId() {
        return parkingLotId;
    }

    public boolean isAroundParkingLot() {
        return isAroundParkingLot;
    }

    public boolean isInParkingLot() {
        return isInParkingLot;
    }

    public void setInParkingBoxStatus(String inParkingBoxStatus) {
        this.inParkingBoxStatus = inParkingBoxStatus;
    }

    public void setIsAroundParkingLot(boolean aroundParkingLot) {
        isAroundParkingLot = aroundParkingLot;
    }

    public void setIsInParkingLot(boolean inParkingLot) {
        isInParkingLot = inParkingLot;
    }

    public void setOutParkingBoxStatus(String outParkingBoxStatus) {
        this.outParkingBoxStatus = outParkingBoxStatus;
    }

    public void setParkingLotId(String parkingLotId) {
        this.parkingLotId = parkingLotId;
    }
}
