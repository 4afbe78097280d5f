package app.mqtt;

import app.util.ClassIdResolver;

import enumeration.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum AckMode {
    AUTO_ACK,
    MANUAL_ACK;

    /**
     * Built once from values(), keeping declaration order.
     */
    private static final EnumEntries $ENTRIES = ClassIdResolver.createEnumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
