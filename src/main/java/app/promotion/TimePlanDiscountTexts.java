package app.promotion;

import com.lanvoza.WemoApplication;
import com.lanvoza.model.domain.AllowTimePlan;
import com.lanvoza.model.domain.TimePlanDiscount;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public abstract class TimePlanDiscountTexts {
    /**
     * Checks run in a fixed order: used, expired, future, then current. A used discount shows its
     * usage text even when it is also expired or future.
     */
    public static final String statusText(TimePlanDiscount discount, WemoApplication application) {
        StringBuilder builder = new StringBuilder();
        if (discount.getUsedAtText() != null) {
            builder.append(application.getString(2131951908, discount.getUsedAtText()));
        } else if (discount.isExpired()) {
            builder.append(application.getString(2131951907, discount.getExpiredAtText()));
        } else if (discount.isFuture()) {
            builder.append(application.getString(2131951906, discount.getUseBeginAtText()));
        } else {
            builder.append(application.getString(2131951909, discount.getExpiredAtText()));
        }
        return builder.toString();
    }

    /**
     * Returns null when there is no allowed-plan list. Otherwise the plans are joined with the
     * separator string and put into the template.
     */
    public static final String allowedPlansText(TimePlanDiscount discount, WemoApplication application) {
        List<AllowTimePlan> allowTimePlans = discount.getAllowTimePlans();
        return allowTimePlans != null
                ? application.getString(2131951911,
                kotlin.collections.CollectionsKt.joinToString(allowTimePlans, application.getString(2131952401), "", "", -1, "...", AllowTimePlan::getTitle))
                : null;
    }

    public static final String discountText(TimePlanDiscount discount, WemoApplication application) {
        TimePlanDiscount.DiscountMode discountMode = discount.getDiscountMode();
        String string;
        // AMOUNT shows the raw discount, PERCENT shows the formatted one. Any other mode throws
        // NoWhenBranchMatchedException.
        switch (discountMode) {
            case AMOUNT:
                string = application.getString(2131951913, Integer.valueOf(discount.getDiscount()));
                break;
            case PERCENT:
                string = application.getString(2131951914, Integer.valueOf(discount.getFormattedDiscount()));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return string;
    }

    /**
     * A null quantity gives null. A fractional quantity is truncated by intValue, e.g. 2.7 shows
     * as 2.
     */
    public static final String quantityText(TimePlanDiscount discount, WemoApplication application) {
        Number quantity = discount.getQuantity();
        return quantity != null ? application.getString(2131951912, Integer.valueOf(quantity.intValue())) : null;
    }
}
