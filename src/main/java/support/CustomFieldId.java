/*
 * Custom field ids for support requests, each holding one long id. getEntries returns the entry
 * list, built once from values().
 */
package support;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum CustomFieldId {
    USER_ID(27237293287577L),
    DEVICE_INFO(27468214714521L),
    APP_VERSION(27468401329305L);

    private final long id;

    private CustomFieldId(long id) {
        this.id = id;
    }

    public final long getId() {
        return id;
    }
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}
