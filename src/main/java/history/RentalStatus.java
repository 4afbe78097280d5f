/*
 * Rental and reservation states read by Gson, which maps the codes "1" to "13" to constants
 * through SerializedName.
 */
package history;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public enum RentalStatus {
    @SerializedName("1")
    RESERVATION_UNPAID,
    @SerializedName("2")
    RESERVATION_PAID,
    @SerializedName("3")
    READY_FOR_RENT,
    @SerializedName("4")
    RENT,
    @SerializedName("5")
    RENT_OVERDUE,
    @SerializedName("6")
    RENT_UNPAID,
    @SerializedName("7")
    RENT_PAID,
    @SerializedName("8")
    RETURNED,
    @SerializedName("9")
    RESERVATION_UNPAID_CANCELED,
    @SerializedName("10")
    RESERVATION_PAID_CANCELED,
    @SerializedName("11")
    RESERVATION_PAID_OVERDUE,
    @SerializedName("12")
    RESERVATION_UNPAID_OVERDUE,
    @SerializedName("13")
    FINISHED,
    /**
     * UNKNOWN has no serialized code. With Gson's default enum handling, a code not listed above
     * reads as null rather than UNKNOWN.
     */
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
