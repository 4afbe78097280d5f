package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * Fields of Styles as the server sends them.
 */
public class _Styles {

    @Expose
    @SerializedName("pin")
    protected String pin;

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
