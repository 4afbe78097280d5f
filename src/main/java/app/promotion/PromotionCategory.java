package app.promotion;

import org.jetbrains.annotations.NotNull;

public enum PromotionCategory {
    RIDE_PLAN(2131231588, 2131951917),
    REBATE_VOUCHER(2131231587, 2131951918),
    WEMO_PASS(2131231589, 2131951921),
    WEMO_CREDIT(2131231586, 2131951919),
    UNKNOWN(2131231591, 2131951920);

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int iconRes;
    private final int stringRes;

    /**
     * The icon resource comes first and the string resource second. Swapping them in a constant
     * would pass a string id where an icon is expected.
     */
    PromotionCategory(int i, int i2) {
        this.iconRes = i;
        this.stringRes = i2;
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
