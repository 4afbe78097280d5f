/*
 * Enumerates promotion kinds, each paired with a drawable resource for its icon and a string
 * resource for its description. getEntries returns a cached EnumEntries built once from values().
 */
package app.ui.components;

import com.lanvoza.R;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum PromoType {
    REBATE_VOUCHER(R.drawable.ic_refund_dialog, R.string.promo_reminder_description),
    RIDE_PLAN(R.drawable.ic_alert, R.string.promo_ride_plan_suggest_description);
    
    private final int iconRes;
    private final int stringRes;

    /**
     * Both resource ids are stored as given and exposed read-only through the getters.
     */
    PromoType(int iconRes, int stringRes) {
        this.iconRes = iconRes;
        this.stringRes = stringRes;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Enum constants are initialised before other static fields, so values() already holds both
     * constants when this list is built.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getStringRes() {
        return this.stringRes;
    }
}
