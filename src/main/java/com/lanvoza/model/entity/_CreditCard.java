/*
 * JSON-mapped saved credit card summary: expiration date, last four digits and card type, all held
 * as strings.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _CreditCard {

    /**
     * Kept as a raw String, not a Date, so its format is whatever the server sends.
     */
    @Expose
    @SerializedName("expirationDate")
    protected String expirationDate;

    /**
     * A String and not an int, so leading zeros survive. For example, "0042" stays four
     * characters.
     */
    @Expose
    @SerializedName("last4Digits")
    protected String last4Digits;

    @Expose
    @SerializedName("type")
    protected String type;

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getLast4Digits() {
        return last4Digits;
    }

    public String getType() {
        return type;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setLast4Digits(String last4Digits) {
        this.last4Digits = last4Digits;
    }

    public void setType(String type) {
        this.type = type;
    }
}
