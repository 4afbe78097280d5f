/*
 * Enumerates ten access error kinds and exposes them as a cached EnumEntries list.
 */
package app.ui3;

import app.util.ClassIdResolver;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

public enum RideAccessError {
    USER_IS_PENDING,
    USER_IS_NOT_VALID,
    USER_IS_UNCONFIRMED,
    NO_LICENSE,
    SERVER_ERROR,
    TIME_PLAN_OVERLAPPING,
    INVALID_USER_STATUS,
    RENTING,
    PAY_AGAIN_ONLY,
    CONFLICT_PLAN;

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * This field is declared after the constants, so values() is already filled when it runs
     * during class initialisation.
     */
    private static final EnumEntries $ENTRIES = ClassIdResolver.createEnumEntries(values());
}
