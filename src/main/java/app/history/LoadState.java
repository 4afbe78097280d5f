/*
 * Three states a data load can be in: loading, fetched or failed; getEntries returns the list of
 * constants built once.
 */
package app.history;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum LoadState {
    LOADING,
    FETCHED,
    ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
