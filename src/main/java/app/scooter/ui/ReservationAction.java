package app.scooter.ui;

import app.util.K4_2;

import je.a_2;

import org.jetbrains.annotations.NotNull;

public enum ReservationAction {
    RESERVE,
    RENT,
    REGISTER;

    /**
     * Built once from values(), so it follows declaration order; getEntries always returns this
     * same instance.
     */
    private static final a_2 $ENTRIES = K4_2.a(values());

    @NotNull
    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
