/*
 * Lists three rent categories, each carrying the lowercase string that getType returns, e.g.
 * UNPAID gives "unpaid".
 */
package app.history;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum RentType {
    WEI_WEI("wei_wei"),
    RIDE_RECORD("ride_record"),
    UNPAID("unpaid");

    /**
     * Built once from values() when the enum class loads, so getEntries returns the same list on
     * every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String type;

    RentType(String type) {
        this.type = type;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }
}
