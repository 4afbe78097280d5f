/*
 * Abstract base for discount prizes in the lucky draw. It adds a discount amount and a detail
 * object to the campaignType held by LuckyDrawPrize. Concrete subclasses must still supply the
 * Parcelable methods.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.DiscountPrizeDetail;

public abstract class _DiscountPrize extends LuckyDrawPrize {

    /**
     * The JSON key "discount" here holds an int amount. It is separate from the campaign type
     * value "discount" checked in LuckyDrawPrize.
     */
    @Expose
    @SerializedName("discount")
    protected int discount;

    @Expose
    @SerializedName("prizeDetail")
    protected DiscountPrizeDetail prizeDetail;

    public int getDiscount() {
        return discount;
    }

    public DiscountPrizeDetail getPrizeDetail() {
        return prizeDetail;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setPrizeDetail(DiscountPrizeDetail prizeDetail) {
        this.prizeDetail = prizeDetail;
    }
}
