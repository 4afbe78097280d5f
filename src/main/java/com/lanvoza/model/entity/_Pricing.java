/*
 * Bundles the two plan lists from one response, time plans and pricing plans, each starting as an
 * empty list.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.PricingPlan;
import com.lanvoza.model.domain.TimePlan;

import java.util.ArrayList;
import java.util.List;

/**
 * 價格清單（時間方案與里程方案）
 */
public class _Pricing {

    /**
     * 時間方案
     */
    @Expose
    @SerializedName("timePlans")
    protected List<TimePlan> timePlans = new ArrayList<>();

    /**
     * 里程方案
     */
    @Expose
    @SerializedName("pricingPlans")
    protected List<PricingPlan> pricingPlans = new ArrayList<>();

    /**
     * Returns the live list; it remains the initial empty list when the key is absent, turns null
     * on an explicit JSON null, and is replaced by reference through setPricingPlans.
     */
    public List<PricingPlan> getPricingPlans() {
        return pricingPlans;
    }

    public List<TimePlan> getTimePlans() {
        return timePlans;
    }

    public void setPricingPlans(List<PricingPlan> pricingPlans) {
        this.pricingPlans = pricingPlans;
    }

    public void setTimePlans(List<TimePlan> timePlans) {
        this.timePlans = timePlans;
    }
}
