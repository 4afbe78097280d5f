/*
 * Holds the result of a referral availability check, read by Gson from the JSON key isAvailable
 * and set once by the constructor.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _ReferralInfoCheck {

    @SerializedName("isAvailable") @Expose
    protected boolean isAvailable;

    public _ReferralInfoCheck(boolean isAvailable) {
        super();
        this.isAvailable = isAvailable;
    }

    public boolean getIsAvailable() {
        return isAvailable;
    }
}
