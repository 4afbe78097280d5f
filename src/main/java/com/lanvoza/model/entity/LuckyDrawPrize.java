/*
 * Abstract Parcelable base for lucky-draw prizes. It keeps the raw campaignType string from JSON
 * and maps it either to a CampaignType or to a title string resource. Subclasses add the
 * prize-specific fields and must provide the Parcelable methods.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcelable;

import com.lanvoza.R;

public abstract class LuckyDrawPrize implements Parcelable {

    private static final String KEY_DISCOUNT = "discount";
    private static final String KEY_REBATE_VOUCHER = "rebateVoucher";

    public enum CampaignType {
        DISCOUNT("discount"),
        REBATE_VOUCHER("rebateVoucher"),
        OTHERS("");

        private String rawValue;

        CampaignType(String rawValue) {
            this.rawValue = rawValue;
        }

        public String getRawValue() {
            return rawValue;
        }
    }

    /**
     * Read from the JSON key "campaignType", though the field is called type. Both getters below
     * switch on it, so it must be non-null before either is called.
     */
    @Expose
    @SerializedName("campaignType")
    protected String type;

    /**
     * Returns an Android string resource id. It returns -1 for any campaign type other than
     * discount or rebateVoucher, so callers must check for -1 before passing the result to
     * getString.
     */
    public int getPrizeTitle() {
        switch (type) {
            case LuckyDrawPrize.KEY_DISCOUNT:
                return R.string.prize_discount_title;
            case LuckyDrawPrize.KEY_REBATE_VOUCHER:
                return R.string.prize_rebate_voucher_title;
            default:
                return -1;
        }
    }

    /**
     * Unmatched raw values fall to OTHERS, whose raw value is "". A null type throws instead.
     */
    public CampaignType getType() {
        switch (type) {
            case LuckyDrawPrize.KEY_DISCOUNT:
                return CampaignType.DISCOUNT;

            case LuckyDrawPrize.KEY_REBATE_VOUCHER:
                return CampaignType.REBATE_VOUCHER;
            default:
                return CampaignType.OTHERS;
        }
    }

    public void setCampaignType(String campaignType) {
        this.type = campaignType;
    }
}
