package app.mqtt;

import app.util.ClassIdResolver;

import enumeration.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum OperationStatus {
    OK,
    ERROR;

    /**
     * The list keeps declaration order: OK first, then ERROR.
     */
    private static final EnumEntries $ENTRIES = ClassIdResolver.createEnumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
