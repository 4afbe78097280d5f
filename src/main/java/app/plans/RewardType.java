/*
 * Kinds of reward a pass trip can carry: VOUCHER, GIFT or NONE. getEntries returns the entries
 * list, built once from values().
 */
package app.plans;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum RewardType {
    VOUCHER,
    GIFT,
    NONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
