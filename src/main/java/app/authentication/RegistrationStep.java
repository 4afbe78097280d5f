/*
 * Three registration steps in declaration order. getEntries returns an EnumEntries list built once
 * from values(), which avoids the new array that each values() call creates.
 */
package app.authentication;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum RegistrationStep {
    FILL_PROFILE,
    RESUBMIT,
    REGISTRATION_COMPLETION;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
