/*
 * Carries one flag from the JSON key isEnable; it reads false when the key is absent, as a boolean
 * field defaults to false.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _RideSafetyControl {
    @SerializedName("isEnable") @Expose
    protected boolean isEnable;

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }
}
