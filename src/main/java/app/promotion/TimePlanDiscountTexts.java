/*
 * Builds display strings for a time plan discount from string resources. statusText picks exactly
 * one phrase by priority: used-at text first, then expired, then not yet begun, else valid until.
 * allowedPlansText joins the allowed plan titles, discountText formats by amount or percent mode,
 * and quantityText formats the quantity. The last three are independent; allowedPlansText and
 * quantityText return null when their source field is null.
 */
package app.promotion;

import com.lanvoza.WemoApplication;
import com.lanvoza.model.domain.AllowTimePlan;
import com.lanvoza.model.domain.TimePlanDiscount;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import com.lanvoza.R;

public abstract class TimePlanDiscountTexts {
    public static final String statusText(TimePlanDiscount discount, WemoApplication application) {
        StringBuilder builder = new StringBuilder();
        // Order matters: a used discount that has also expired shows only the used-at text, and
        // isFuture is consulted only when the discount is not expired.
        if (discount.getUsedAtText() != null) {
            builder.append(application.getString(R.string.feat_discount_used_at, discount.getUsedAtText()));
        } else if (discount.isExpired()) {
            builder.append(application.getString(R.string.feat_discount_expired_at, discount.getExpiredAtText()));
        } else if (discount.isFuture()) {
            builder.append(application.getString(R.string.feat_discount_begins_at, discount.getUseBeginAtText()));
        } else {
            builder.append(application.getString(R.string.feat_discount_valid_until, discount.getExpiredAtText()));
        }
        return builder.toString();
    }

    public static final String allowedPlansText(TimePlanDiscount discount, WemoApplication application) {
        List<AllowTimePlan> allowTimePlans = discount.getAllowTimePlans();
        // Titles are joined with the list_separator resource and no prefix or suffix. A limit of
        // -1 means no limit, so the "..." truncation is never applied; titles A and B with
        // separator ", " give "A, B".
        return allowTimePlans != null
                ? application.getString(R.string.feat_discount_allowed_plans,
                kotlin.collections.CollectionsKt.joinToString(allowTimePlans, application.getString(R.string.list_separator), "", "", -1, "...", AllowTimePlan::getTitle))
                : null;
    }

    public static final String discountText(TimePlanDiscount discount, WemoApplication application) {
        TimePlanDiscount.DiscountMode discountMode = discount.getDiscountMode();
        String string;
        switch (discountMode) {
            case AMOUNT:
                // AMOUNT formats the raw getDiscount value while PERCENT formats
                // getFormattedDiscount; both are boxed to Integer as the format argument.
                string = application.getString(R.string.promo_amount_plan, Integer.valueOf(discount.getDiscount()));
                break;
            case PERCENT:
                string = application.getString(R.string.promo_percent_plan, Integer.valueOf(discount.getFormattedDiscount()));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return string;
    }

    public static final String quantityText(TimePlanDiscount discount, WemoApplication application) {
        Number quantity = discount.getQuantity();
        // The quantity is cut to an int, so a value of 2.7 is shown as 2.
        return quantity != null ? application.getString(R.string.promo_quantity, Integer.valueOf(quantity.intValue())) : null;
    }
}
