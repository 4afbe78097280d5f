/*
 * Holds a parking lot state string, stored under the JSON key key, plus four boolean flags named
 * for opening the in and out gates, reserving and returning.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _ParkingLotState {
    /**
     * As primitive booleans, each flag reads false when its key is missing.
     */
    @Expose
    @SerializedName("inGateOpenable")
    protected boolean inGateOpenable;

    @Expose
    @SerializedName("outGateOpenable")
    protected boolean outGateOpenable;

    @Expose
    @SerializedName("reservable")
    protected boolean reservable;

    @Expose
    @SerializedName("returnable")
    protected boolean returnable;

    /**
     * The JSON key is key, but the field and accessors are named state; only the annotation string
     * must match the payload.
     */
    @Expose
    @SerializedName("key")
    protected String state;

    public String getState() {
        return state;
    }

    public boolean isInGateOpenable() {
        return inGateOpenable;
    }

    public boolean isOutGateOpenable() {
        return outGateOpenable;
    }

    public boolean isReservable() {
        return reservable;
    }

    public boolean isReturnable() {
        return returnable;
    }

    public void setInGateOpenable(boolean inGateOpenable) {
        this.inGateOpenable = inGateOpenable;
    }

    public void setOutGateOpenable(boolean outGateOpenable) {
        this.outGateOpenable = outGateOpenable;
    }

    public void setReservable(boolean reservable) {
        this.reservable = reservable;
    }

    public void setReturnable(boolean returnable) {
        this.returnable = returnable;
    }

    public void setState(String state) {
        this.state = state;
    }
}
