/*
 * Rental error kinds, each carrying the string resource id of its message. getEntries exposes all
 * four constants as an EnumEntries list built once from values().
 */
package app.map;

import app.util.ClassIdResolver;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;
import com.lanvoza.R;

public enum RentalErrorType {
    THIRD_PARTY_PLATFORM_RENTING(R.string.rental_error_third_party_renting),
    THIRD_PARTY_PLATFORM_RESERVING(R.string.rental_error_third_party_reserving),
    ACCOUNT_DISABLED(R.string.rental_error_account_disabled),
    ACCOUNT_DISABLED_BY_TICKET(R.string.rental_error_account_disabled_by_ticket);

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

    /**
     * Returns a resource id, not text; resolve it with getString to show the message.
     */
    public final int getMessageRes() {
        return this.messageRes;
    }

}
