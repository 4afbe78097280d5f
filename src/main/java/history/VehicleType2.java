package history;

import app.util.ClassIdResolver;

import enums.EnumEntries;

import json.SerializedName;

import org.jetbrains.annotations.NotNull;

/**
 * Values "1" to "3" map through SerializedName. UNKNOWN has no serialized name.
 */
public enum VehicleType2 {
    @SerializedName("1")
    BIKE,
    @SerializedName("2")
    SCOOTER,
    @SerializedName("3")
    CAR,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = ClassIdResolver.createEnumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
