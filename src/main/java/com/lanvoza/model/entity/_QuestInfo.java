/*
 * Carries a single count of uncollected rewards read from JSON.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _QuestInfo {

    /**
     * 尚未領取的獎勵數
     */
    @Expose
    @SerializedName("uncollectedRewardsCount")
    protected int uncollectedRewardsCount;

    /**
     * 取得尚未領取的獎勵數
     */
    public int getUncollectedRewardsCount() {
        // A primitive int: an absent key gives 0, and no check stops a negative value coming from
        // a setter call or from the source.
        return uncollectedRewardsCount;
    }

    /**
     * 設定尚未領取的獎勵數
     * @param uncollectedRewardsCount 尚未領取的獎勵數
     */
    public void setUncollectedRewardsCount(int uncollectedRewardsCount) {
        this.uncollectedRewardsCount = uncollectedRewardsCount;
    }

}
