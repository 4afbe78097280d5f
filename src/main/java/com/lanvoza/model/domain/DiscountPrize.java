/*
 * Wraps a discount prize and turns its detail into display text and a string resource.
 * getPrizeDescriptionResId picks the template, getPrizeDescriptionArg gives the number for it, and
 * getPrizeText builds a full label; all three switch on the detail's type. Parceling writes type,
 * the nested detail and the discount in that order, and the Parcel constructor, used by CREATOR,
 * reads them back the same way.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.R;
import com.lanvoza.model.entity._DiscountPrize;

import app.util.DensityUtils;

public class DiscountPrize extends _DiscountPrize implements Parcelable {

    public DiscountPrize() {
    }

    /**
     * For PERCENT, originPrice selects one of two figures; any other type uses the detail's
     * amount. The number is then passed to DensityUtils.formatNumber. A null prizeDetail or type
     * throws.
     */
    public String getPrizeDescriptionArg(boolean originPrice) {
        double doubleValue = 0;
        switch (prizeDetail.getType()) {
            case PERCENT:
                int value = prizeDetail.getPercent();
                if (originPrice) {
                    // A percent of 85 gives 8.5.
                    doubleValue += value / 10.0;
                } else {
                    // With a percent of 85 this gives 100 - 85 = 15.
                    doubleValue += (100 - value);
                }
                break;
            case AMOUNT_OFF:
            case SPECIAL_AMOUNT:
            default:
                doubleValue += prizeDetail.getAmount();
                break;
        }
        return DensityUtils.formatNumber(doubleValue);
    }

    /**
     * Returns -1 for a type outside the three handled ones, so callers must check the value before
     * using it as a resource ID.
     */
    public int getPrizeDescriptionResId() {
        switch (prizeDetail.getType()) {
            case PERCENT:
                return R.string.reservation_coupon_discount_percent_arg;
            case AMOUNT_OFF:
                return R.string.reservation_coupon_discount_amount_off_arg;
            case SPECIAL_AMOUNT:
                return R.string.reservation_coupon_discount_special_amount_arg;
            default:
                return -1;
        }
    }

    /**
     * For a percent of 85, originPrice gives the formatted 8.5, and otherwise "-" followed by the
     * formatted 15. An amount of 50 gives "$50" for SPECIAL_AMOUNT and "-$50" for AMOUNT_OFF.
     * Unlike getPrizeDescriptionArg, any other type gives "--" here rather than the amount.
     */
    public String getPrizeText(boolean originPrice) {
        String temp;
        double doubleValue = 0;
        switch (prizeDetail.getType()) {
            case PERCENT:
                int value = prizeDetail.getPercent();
                temp = "";
                if (originPrice) {
                    doubleValue += value / 10.0;
                } else {
                    doubleValue += (100 - value);
                    temp += "-";

                }
                temp += DensityUtils.formatNumber(doubleValue);
                break;
            case SPECIAL_AMOUNT:
                temp = "$" + prizeDetail.getAmount();
                break;
            case AMOUNT_OFF:
                temp = "-$" + prizeDetail.getAmount();
                break;
            default:
                temp = "--";
                break;
        }
        return temp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeParcelable(this.prizeDetail, flags);
        dest.writeInt(this.discount);
    }

    /**
     * Reads in the order writeToParcel wrote; the nested detail needs its own class loader so that
     * its CREATOR can be found.
     */
    public DiscountPrize(Parcel in) {
        this.type = in.readString();
        this.prizeDetail = in.readParcelable(DiscountPrizeDetail.class.getClassLoader());
        this.discount = in.readInt();
    }

    public static final Parcelable.Creator<DiscountPrize> CREATOR = new Parcelable.Creator<DiscountPrize>() {
        @Override
        public DiscountPrize createFromParcel(Parcel source) {
            return new DiscountPrize(source);
        }

        @Override
        public DiscountPrize[] newArray(int size) {
            return new DiscountPrize[size];
        }
    };

}
