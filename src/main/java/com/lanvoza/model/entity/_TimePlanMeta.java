/*
 * Gson-mapped per-rental allowances: free minutes per rent, plus a count per rent of a unit named
 * by the unit string. Missing keys leave the ints at 0 and unit null.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _TimePlanMeta {
    @Expose @SerializedName("freeMinutesPerRent")
    protected int freeMinutesPerRent;

    @Expose @SerializedName("unit")
    protected String unit;

    @Expose @SerializedName("unitPerRent")
    protected int unitPerRent;

    public int getFreeMinutesPerRent() {
        return freeMinutesPerRent;
    }

    public String getUnit() {
        return unit;
    }

    public int getUnitPerRent() {
        return unitPerRent;
    }

    public void setFreeMinutesPerRent(int freeMinutesPerRent) {
        this.freeMinutesPerRent = freeMinutesPerRent;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitPerRent(int unitPerRent) {
        this.unitPerRent = unitPerRent;
    }
}
