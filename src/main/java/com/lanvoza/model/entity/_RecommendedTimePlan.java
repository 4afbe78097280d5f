/*
 * Holds the text and identifier of one recommended time plan, readable only through getters.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 推薦時間方案
 */
public class _RecommendedTimePlan {

    /**
     * 取得推薦時間方案內文說明
     */
    @Expose
    @SerializedName("content")
    protected String content;

    /**
     * 取得推薦時間方案 ID
     */
    @Expose
    @SerializedName("recommendedDetailId")
    protected String detailId;

    public String getContent() {
        return content;
    }

    /**
     * Read from the JSON key recommendedDetailId, not detailId.
     */
    public String getDetailId() {
        return detailId;
    }
}
