/*
 * Maps a promotion check to a route string by the type of its discount. Credit, rebate voucher,
 * ride plan and pass purchase each get a fixed route, while percent and amount ride plans and
 * UNKNOWN get an empty string.
 */
package app.promotion;

import com.lanvoza.model.domain.PromotionCheck;

import kotlin.NoWhenBranchMatchedException;

public abstract class PromotionRoutes {
    public static final String routeFor(PromotionCheck promotionCheck) {
        // A null type makes the switch throw NullPointerException; an enum value not listed throws
        // NoWhenBranchMatchedException.
        switch (promotionCheck.getDiscount().getType()) {
            case CREDIT:
                return "payment";
            case REBATE_VOUCHER:
                return "RebateVoucher";
            case RIDE_PLAN:
                return "UserPlan";
            case PERCENT_RIDE_PLAN:
            case AMOUNT_RIDE_PLAN:
            case UNKNOWN:
                return "";
            case PURCHASE_WEMO_PASS:
                return "WeMoPASS?auto_show_purchase=true";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
