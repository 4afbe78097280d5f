/*
 * Adds a prize detail object and a use window from useBeginAt to useEndAt to the fields inherited
 * from LuckyDrawPrize. Because the class is abstract, Gson cannot instantiate it directly, so JSON
 * must be read into a concrete subclass; Gson then fills these fields along with the inherited
 * ones.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.RebateVoucherPrizeDetail;

import java.time.ZonedDateTime;

/**
 * 抵免款類型的抽獎獎品
 */
public abstract class _RebateVoucherPrize extends LuckyDrawPrize {

    /**
     * 取得抵免款的細節
     */
    @Expose
    @SerializedName("prizeDetail")
    protected RebateVoucherPrizeDetail prizeDetail;

    /**
     * 取得抵免款開始時間
     */
    @Expose
    @SerializedName("useBeginAt")
    protected ZonedDateTime useBeginAt;

    /**
     * 取得抵免款結束時間
     */
    @Expose
    @SerializedName("useEndAt")
    protected ZonedDateTime useEndAt;

    // =============================================================================================
    //  Getter
    // =============================================================================================

    public RebateVoucherPrizeDetail getPrizeDetail() {
        // Null when prizeDetail is absent from the JSON.
        return prizeDetail;
    }

    public  ZonedDateTime getUseBeginAt() {
        return useBeginAt;
    }

    public ZonedDateTime getUseEndAt() {
        return useEndAt;
    }

    // =============================================================================================
    //  Setter
    // =============================================================================================

    public void setPrizeDetail(RebateVoucherPrizeDetail prizeDetail) {
        this.prizeDetail = prizeDetail;
    }

    /**
     * No check keeps useBeginAt before useEndAt; either may be set to null.
     */
    public void setUseBeginAt(ZonedDateTime useBeginAt) {
        this.useBeginAt = useBeginAt;
    }

    public void setUseEndAt(ZonedDateTime useEndAt) {
        this.useEndAt = useEndAt;
    }
}
