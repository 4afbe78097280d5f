/*
 * Abstract base for history records deserialized from JSON. It holds the id, vehicle model, raw
 * type string and VIP statistic id. HistoryType pairs each kind of record with its raw server
 * string. lookUpType decides the kind from both the concrete subclass and the raw type.
 * historyTypeToSnackCase turns a HistoryType into a snake_case string.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.NonNull;

import com.lanvoza.model.domain.RentHistory;
import com.lanvoza.model.domain.SpecialPlanHistory;
import com.lanvoza.model.domain.VehicleModel;

public abstract class History {

    /**
     * These keys repeat the raw values in HistoryType. lookUpType switches on these constants and
     * not on the enum, so the two sets must stay equal.
     */
    private static final String KEY_RENT = "rent";
    private static final String KEY_SPECIAL_PLAN = "specialPlan";
    private static final String KEY_HOURLY_PLAN = "hourlyPlan";
    private static final String KEY_MONTHLY_PLAN = "monthlyPlan";
    private static final String KEY_PURCHASE_PLAN = "purchasePlan";

    public enum HistoryType {
        RENT("rent"),
        SPECIAL_PLAN("specialPlan"),
        HOURLY_PLAN("hourlyPlan"),
        MONTHLY_PLAN("monthlyPlan"),
        PURCHASE_PLAN("purchasePlan"),
        /**
         * UNKNOWN has an empty raw value, so getRawValue on it never equals a real type string
         * from the server.
         */
        UNKNOWN("");

        private String rawValue;

        HistoryType(String rawValue) {
            this.rawValue = rawValue;
        }

        public String getRawValue() {
            return rawValue;
        }
    }

    @Expose
    @SerializedName("id")
    protected String id;

    @Expose
    @SerializedName("vehicleModel")
    protected VehicleModel vehicleModel;

    @Expose
    @SerializedName("type")
    protected String type;

    @Expose
    @SerializedName("userVipStatisticId")
    protected String userVipStatisticId;

    /**
     * Maps only four types. PURCHASE_PLAN and UNKNOWN both give "". A null argument throws
     * NullPointerException, because the switch reads the enum's ordinal.
     */
    public static String historyTypeToSnackCase(HistoryType historyType) {
        switch (historyType) {
            case HOURLY_PLAN:
                return "hourly_plan";
            case MONTHLY_PLAN:
                return "monthly_plan";
            case RENT:
                return "rent";
            case SPECIAL_PLAN:
                return "special_plan";
            default:
                return "";
        }
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    /**
     * Compares against "rent" with the constant first, so a null type gives false instead of
     * throwing.
     */
    public boolean isRentHistory() {
        return HistoryType.RENT.getRawValue().equals(type);
    }

    /**
     * Returns a boxed Boolean, but it is never null. It is true only when userVipStatisticId is
     * non-null and non-empty.
     */
    public Boolean isVip() {
        return userVipStatisticId != null && !userVipStatisticId.isEmpty();
    }

    /**
     * A RentHistory is RENT whatever its type string says. A SpecialPlanHistory is classified by
     * type. For example, "monthlyPlan" gives MONTHLY_PLAN, while "purchasePlan" gives UNKNOWN
     * because it has no case here. Any other subclass gives UNKNOWN.
     */
    @NonNull
    public HistoryType lookUpType() {

        if (this instanceof RentHistory) {
            return HistoryType.RENT;
        }

        if (this instanceof SpecialPlanHistory) {
            // For a SpecialPlanHistory, type must be non-null here, or the String switch throws
            // NullPointerException.
            switch (type) {
                case History.KEY_HOURLY_PLAN:
                    return HistoryType.HOURLY_PLAN;
                case History.KEY_MONTHLY_PLAN:
                    return HistoryType.MONTHLY_PLAN;
                case History.KEY_SPECIAL_PLAN:
                    return HistoryType.SPECIAL_PLAN;
                default:
                    return HistoryType.UNKNOWN;
            }
        }

        return HistoryType.UNKNOWN;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
