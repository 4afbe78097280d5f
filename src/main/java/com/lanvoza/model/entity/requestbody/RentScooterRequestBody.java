/*
 * Gathers the fields of a scooter rent request: user events, scooter id, rent type, numeric type,
 * time plan, pricing plan and token, each mapped to a JSON key by Gson. Values are set either with
 * plain setters or with the with-methods, which return the same instance so calls can be chained.
 * All seven fields have setters, and five of them also have with-methods. Nothing is validated
 * when a value is stored.
 */
package com.lanvoza.model.entity.requestbody;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.UserEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class RentScooterRequestBody {
    /**
     * These are three int action codes, 3, 4 and 5. Because type is a plain int, setType and
     * withType accept any value, including ones outside this set.
     */
    public static final int ACTION_RENT = 3;
    public static final int ACTION_RETURN = 4;
    public static final int ACTION_FORCE_RETURN = 5;

    /**
     * SOURCE retention means this annotation is dropped at compile time and is absent from the
     * class file and at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RentAction {}

    /**
     * Starts as an empty list, so the body serializes userEvents as an empty array when no events
     * are added.
     */
    @Expose
    @SerializedName("userEvents")
    private List<UserEvent> userEvents = new ArrayList<>();

    @Expose
    @SerializedName("scooterId")
    private String scooterId;

    /**
     * The JSON key is written in snake case, "rent_type_id", while every other key in this class
     * is camel case.
     */
    @Expose
    @SerializedName("rent_type_id")
    private String rentTypeId;

    /**
     * Defaults to 0 when never set, and 0 is none of the ACTION constants.
     */
    @Expose
    @SerializedName("type")
    private int type;

    @Expose
    @SerializedName("timePlanId")
    private String timePlanId;

    public String getPricingPlanId() {
        return pricingPlanId;
    }

    @Expose
    @SerializedName("pricingPlanId")
    private String pricingPlanId;

    @Expose
    @SerializedName("token")
    private String token;

    public String getRentTypeId() {
        return rentTypeId;
    }

    public String getScooterId() {
        return scooterId;
    }

    public String getTimePlanId() {
        return timePlanId;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public List<UserEvent> getUserEvents() {
        return userEvents;
    }

    public void setPricingPlanId(String pricingPlanId) {
        this.pricingPlanId = pricingPlanId;
    }

    public void setRentTypeId(String rentTypeId) {
        this.rentTypeId = rentTypeId;
    }

    public void setScooterId(String scooterId) {
        this.scooterId = scooterId;
    }

    public void setTimePlanId(String timePlanId) {
        this.timePlanId = timePlanId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserEvents(List<UserEvent> userEvents) {
        this.userEvents = userEvents;
    }

    /**
     * Each with-method overwrites its field and returns this same object. For example, new
     * RentScooterRequestBody().withScooterId(id).withType(ACTION_RENT) yields one body with both
     * fields set.
     */
    public RentScooterRequestBody withPricingPlanId(String pricingPlanId) {
        this.pricingPlanId = pricingPlanId;
        return this;
    }

    public RentScooterRequestBody withScooterId(String scooterId) {
        this.scooterId = scooterId;
        return this;
    }

    public RentScooterRequestBody withTimePlanId(String timePlanId) {
        this.timePlanId = timePlanId;
        return this;
    }

    public RentScooterRequestBody withType(int type) {
        this.type = type;
        return this;
    }

    public RentScooterRequestBody withUserEvents(List<UserEvent> userEvents) {
        this.userEvents = userEvents;
        return this;
    }
}
