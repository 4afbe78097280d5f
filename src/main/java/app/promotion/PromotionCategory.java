/*
 * Enum of promotion kinds, each tied to a drawable icon and a string label resource used for
 * display; UNKNOWN supplies a fallback icon and label. getEntries exposes the constants as an
 * EnumEntries list built once from values().
 */
package app.promotion;

import org.jetbrains.annotations.NotNull;
import com.lanvoza.R;

public enum PromotionCategory {
    RIDE_PLAN(R.drawable.ic_promotion_category_ride_plan, R.string.promotion_category_ride_plan),
    REBATE_VOUCHER(R.drawable.ic_promotion_category_rebate_voucher, R.string.promotion_category_rebate_voucher),
    WEMO_PASS(R.drawable.ic_promotion_category_wemo_pass, R.string.promotion_category_wemo_pass),
    WEMO_CREDIT(R.drawable.ic_promotion_category_wemo_credit, R.string.promotion_category_wemo_credit),
    UNKNOWN(R.drawable.ic_promotion_category_unknown, R.string.promotion_category_unknown);

    /**
     * Built once during class initialization, so getEntries returns the same list every time
     * instead of copying the array as each values() call does.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int iconRes;
    private final int stringRes;

    PromotionCategory(int iconRes, int stringRes) {
        this.iconRes = iconRes;
        this.stringRes = stringRes;
    }

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getStringRes() {
        return this.stringRes;
    }
}
