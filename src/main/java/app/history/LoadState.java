package app.history;

import app.util.ClassIdResolver;

import enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

/**
 * Three load phases. getEntries lists them in declaration order.
 */
public enum LoadState {
    LOADING,
    FETCHED,
    ERROR;

    private static final EnumEntries $ENTRIES = ClassIdResolver.createEnumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
