/*
 * Three payment outcomes; PaymentResultCreator rebuilds them by name with valueOf, and ENTRIES
 * caches values() once.
 */
package app.payment5;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PayResultStatus {
    SUCCESS,
    CANCEL,
    ERROR;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
