/*
 * Read-only view of a subscription plan parsed from JSON by Gson. With getters only, its fields
 * are set just by deserialization or by subclasses through the protected fields.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.time.ZonedDateTime;

public class _SubscriptionPlan {
    @Expose @SerializedName("id")
    protected String id;

    @Expose @SerializedName("name")
    protected String name;

    @Expose @SerializedName("type")
    protected String type;

    @Expose @SerializedName("price")
    protected int price;

    /**
     * Kept as the raw int from the JSON, with no conversion to any type.
     */
    @Expose @SerializedName("paymentType")
    protected int paymentType;

    @Expose @SerializedName("nextBillingAt")
    protected ZonedDateTime nextBillingAt;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ZonedDateTime getNextBillingAt() {
        return nextBillingAt;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public int getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }
}
