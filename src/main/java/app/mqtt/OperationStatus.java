package app.mqtt;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

/**
 * Two-valued outcome, OK or ERROR, with its entries cached once as an EnumEntries list built from
 * values().
 */
public enum OperationStatus {
    OK,
    ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
