package app.map;

import app.util.ClassIdResolver;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

/**
 * Each constant carries the resource id of its message; declaration order sets the ordinals and
 * the order of getEntries.
 */
public enum RentalErrorType {
    THIRD_PARTY_PLATFORM_RENTING(2131953691),
    THIRD_PARTY_PLATFORM_RESERVING(2131953692),
    ACCOUNT_DISABLED(2131951951),
    ACCOUNT_DISABLED_BY_TICKET(2131951671);

    private final int messageRes;

    @NotNull
    private static final EnumEntries $ENTRIES = ClassIdResolver.createEnumEntries(values());

    private RentalErrorType(int messageRes) {
        this.messageRes = messageRes;
    }

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getMessageRes() {
        return this.messageRes;
    }

}
