/*
 * Wraps one Plan so Gson writes it under the JSON key "plan". The plan is set only through the
 * constructor, and the class has no getter.
 */
package com.lanvoza.model.entity.requestbody;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.Plan;

public class PlanRequestBody {

    @Expose
    @SerializedName("plan")
    private Plan plan;

    public PlanRequestBody(Plan plan) {
        this.plan = plan;
    }
}
