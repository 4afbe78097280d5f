/*
 * Lists four kinds of discount and exposes them as a Kotlin EnumEntries list. The list is built
 * once from values() when the enum class loads, so getEntries returns the same list on every call.
 */
package com.lanvoza.receipt;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DiscountType {
    AMOUNT,
    PERCENT,
    NORMAL,
    PROMOTION_CODE;

    private static final EnumEntries<DiscountType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DiscountType> getEntries() {
        return $ENTRIES;
    }
}
