/*
 * Mutable pair of flags for a parking gate: whether it is open and whether no space is left. The
 * with methods change this same object and return it, so calls can be chained.
 */
package com.lanvoza.model.domain;

public class ParkingGate {

    private boolean isNoSpaceAvailable;
    private boolean isGateOpen;

    public boolean isGateOpen() {
        return isGateOpen;
    }

    public boolean isNoSpaceAvailable() {
        return isNoSpaceAvailable;
    }

    public void setIsGateOpen(boolean isGateOpen) {
        this.isGateOpen = isGateOpen;
    }

    public void setIsNoSpaceAvailable(boolean isNoSpaceAvailable) {
        this.isNoSpaceAvailable = isNoSpaceAvailable;
    }

    public ParkingGate withGateOpen(boolean isGateOpen) {
        this.isGateOpen = isGateOpen;
        return this;
    }

    /**
     * Only ever sets the flag to true; clearing it takes setIsNoSpaceAvailable(false).
     */
    public ParkingGate withNoSpace() {
        this.isNoSpaceAvailable = true;
        return this;
    }
}
