/*
 * Records a plan substitution: the pricing plan and time plan originally held, and the pricing
 * plan that replaces them. It uses the domain PricingPlan and TimePlan types rather than the
 * _PricingPlan data class in this package, and it has no field for a replacing time plan.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.PricingPlan;
import com.lanvoza.model.domain.TimePlan;

/**
 * 里程方案轉換結果資訊
 */
public class _PricingPlanFallback {

    /**
     * 取得原始里程方案
     */
    @Expose
    @SerializedName("originalPricingPlan")
    protected PricingPlan originalPricingPlan;

    /**
     * 取得原始時間方案
     */
    @Expose
    @SerializedName("originalTimePlan")
    protected TimePlan originalTimePlan;

    /**
     * 取得轉換後新里程方案
     */
    @Expose
    @SerializedName("replacingPricingPlan")
    protected PricingPlan replacingPricingPlan;

    // =============================================================================================
    //  Getter
    // =============================================================================================

    public PricingPlan getOriginalPricingPlan() {
        // This and the other two references are null when their keys are absent, so callers should
        // check each before use.
        return originalPricingPlan;
    }

    public TimePlan getOriginalTimePlan() {
        return originalTimePlan;
    }

    public PricingPlan getReplacingPricingPlan() {
        return replacingPricingPlan;
    }

    // =============================================================================================
    //  Setter
    // =============================================================================================

    public void setOriginalPricingPlan(PricingPlan originalPricingPlan) {
        this.originalPricingPlan = originalPricingPlan;
    }

    public void setOriginalTimePlan(TimePlan originalTimePlan) {
        this.originalTimePlan = originalTimePlan;
    }

    /**
     * Stores the given reference directly; no check ensures it differs from the original pricing
     * plan.
     */
    public void setReplacingPricingPlan(PricingPlan replacingPricingPlan) {
        this.replacingPricingPlan = replacingPricingPlan;
    }
}
