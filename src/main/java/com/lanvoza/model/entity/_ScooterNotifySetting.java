/*
 * Reads the JSON key after and exposes it, read-only, through getAfterVersion; it stays null when
 * the key is absent.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _ScooterNotifySetting {

    @SerializedName("after") @Expose
    protected String after;

    public String getAfterVersion() {
        return after;
    }
}
