/*
 * Vehicle kinds read by Gson from the codes "1" to "3"; UNKNOWN has no code of its own.
 */
package history;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public enum VehicleType2 {
    @SerializedName("1")
    BIKE,
    @SerializedName("2")
    SCOOTER,
    @SerializedName("3")
    CAR,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
