/*
 * Holds three values read from JSON: an integer ksn and two strings, data and mac, with plain
 * getters and setters.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _PostData {

    /**
     * A primitive int, so an absent ksn reads as 0 and cannot be told apart from a delivered 0.
     */
    @Expose
    @SerializedName("ksn")
    protected int ksn;

    @Expose
    @SerializedName("data")
    protected String data;

    @Expose
    @SerializedName("mac")
    protected String mac;

    public String getData() {
        return data;
    }

    public int getKsn() {
        return ksn;
    }

    public String getMac() {
        return mac;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setKsn(int ksn) {
        this.ksn = ksn;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
