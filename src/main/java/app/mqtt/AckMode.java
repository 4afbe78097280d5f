/*
 * The two acknowledgement modes, automatic and manual, with their entries cached once as an
 * EnumEntries list built from values().
 */
package app.mqtt;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum AckMode {
    AUTO_ACK,
    MANUAL_ACK;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
