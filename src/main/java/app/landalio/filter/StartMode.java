/*
 * Lists the two start modes, INSTANT and SCHEDULE; getEntries returns a list built once from
 * values() when the enum class initializes.
 */
package app.landalio.filter;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum StartMode {
    INSTANT,
    SCHEDULE;

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    private static final kotlin.enums.EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
