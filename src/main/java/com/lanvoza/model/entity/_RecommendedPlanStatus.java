/*
 * Carries one flag telling whether new recommended plans exist.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _RecommendedPlanStatus {

    /**
     * 是否有新的推薦方案
     */
    @Expose
    @SerializedName("hasNewRecommendations")
    protected boolean hasNewRecommendations;

    /**
     * Defaults to false when the key is absent; the class has no setter.
     */
    public boolean isHasNewRecommendations() {
        return hasNewRecommendations;
    }
}
