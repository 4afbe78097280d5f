/*
 * Holds the integer rentStatus read by Gson; with no accessors, only package or subclass code
 * reads it.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _RentState {

    @SerializedName("rentStatus") @Expose
    protected int rentStatus;

}
