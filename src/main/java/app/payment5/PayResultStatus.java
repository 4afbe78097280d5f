package app.payment5;

import enums.EnumEntries;

import app.util.ClassIdResolver;

import org.jetbrains.annotations.NotNull;

public enum PayResultStatus {
    /**
     * PaymentResultCreator reads these by name through valueOf, so renaming a constant breaks
     * reading.
     */
    SUCCESS,
    CANCEL,
    ERROR;

    private static final EnumEntries ENTRIES = ClassIdResolver.createEnumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
