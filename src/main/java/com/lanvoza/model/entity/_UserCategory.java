/*
 * Holds a category's id, name and Plan, with Gson filling the nested plan object from the plan
 * key.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.Plan;

/**
 * Fields of UserCategory as the server sends them.
 */
public class _UserCategory {

    @Expose
    @SerializedName("id")
    protected String id;

    @Expose
    @SerializedName("name")
    protected String name;

    /**
     * Null when the key is absent; the getter returns the same Plan instance that was parsed or
     * set.
     */
    @Expose
    @SerializedName("plan")
    protected Plan plan;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Plan getPlan() {
        return plan;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }
}
