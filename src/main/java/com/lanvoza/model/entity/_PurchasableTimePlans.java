/*
 * Splits purchasable time plans into a monthly list and an hourly list, both starting empty.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.TimePlan;

import java.util.ArrayList;
import java.util.List;

public class _PurchasableTimePlans {

    /**
     * 月租方案
     */
    @Expose
    @SerializedName("monthlyPlan")
    protected List<TimePlan> monthlyPlan = new ArrayList<>();

    /**
     * 時數方案
     */
    @Expose
    @SerializedName("hourlyPlan")
    protected List<TimePlan> hourlyPlan = new ArrayList<>();

    /**
     * Returns the live list; setting null, or a JSON null for hourlyPlan, makes getHourlyPlan
     * return null instead of an empty list.
     */
    public List<TimePlan> getHourlyPlan() {
        return hourlyPlan;
    }

    public List<TimePlan> getMonthlyPlan() {
        return monthlyPlan;
    }

    public void setHourlyPlan(List<TimePlan> hourlyPlan) {
        this.hourlyPlan = hourlyPlan;
    }

    public void setMonthlyPlan(List<TimePlan> monthlyPlan) {
        this.monthlyPlan = monthlyPlan;
    }
}
