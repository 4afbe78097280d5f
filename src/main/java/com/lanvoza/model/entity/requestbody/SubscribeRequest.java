/*
 * Subscription request with an enabled flag, a time plan id and a payment type. All three are
 * fixed by the constructor and written to JSON under their annotated keys.
 */
package com.lanvoza.model.entity.requestbody;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscribeRequest {

    @Expose
    @SerializedName("isEnabled")
    private boolean isEnabled;

    @Expose
    @SerializedName("subscribedTimePlanId")
    private String subscribedTimePlanId;

    @Expose
    @SerializedName("paymentType")
    private int paymentType;

    /**
     * The argument order differs from the field order: paymentType comes first, then isEnabled,
     * then the plan id.
     */
    public SubscribeRequest(int paymentType, boolean isEnabled, String subscribedTimePlanId) {
        this.isEnabled = isEnabled;
        this.subscribedTimePlanId = subscribedTimePlanId;
        this.paymentType = paymentType;
    }
}
