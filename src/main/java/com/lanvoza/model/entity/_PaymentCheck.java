/*
 * Extends SimpleRequestResult with a paymentErr integer, which stays 0 when the key is absent.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _PaymentCheck extends SimpleRequestResult {

    @Expose
    @SerializedName("paymentErr")
    protected int paymentErr;

    public void setPaymentErr(int paymentErr) {
        this.paymentErr = paymentErr;
    }
}
