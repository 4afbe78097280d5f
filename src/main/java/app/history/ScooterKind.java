package app.history;

import app.util.ClassIdResolver;

import enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

import serialization.JsonName;

/**
 * CANDY and I_ONE_FLY serialize as "1" and "2". UNKNOWN has no JSON name.
 */
public enum ScooterKind {
    @JsonName("1")
    CANDY,
    @JsonName("2")
    I_ONE_FLY,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = ClassIdResolver.createEnumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
