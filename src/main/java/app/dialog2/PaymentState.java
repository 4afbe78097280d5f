/*
 * Lists the two payment states used to filter wallet orders. Each has the lowercase raw value it
 * was declared with, and a cached entries list is built once from values().
 */
package app.dialog2;

import app.util.ClassIdResolver;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum PaymentState {
    UNPAID("unpaid"),
    PAID("paid");

    private static final EnumEntries entries = ClassIdResolver.createEnumEntries(values());
    @NotNull
    private final String rawValue;

    PaymentState(String rawValue) {
        this.rawValue = rawValue;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    @NotNull
    public final String getRawValue() {
        return rawValue;
    }
}
