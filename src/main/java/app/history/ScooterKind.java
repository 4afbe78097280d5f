/*
 * Scooter kinds. Gson reads the JSON strings "1" and "2" as CANDY and I_ONE_FLY; UNKNOWN carries
 * no SerializedName and keeps its constant name.
 */
package app.history;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;

public enum ScooterKind {
    @SerializedName("1")
    CANDY,
    @SerializedName("2")
    I_ONE_FLY,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
