/*
 * Three reservation actions, with an EnumEntries list built once from values() and returned by
 * getEntries.
 */
package app.scooter.ui;



import org.jetbrains.annotations.NotNull;

public enum ReservationAction {
    RESERVE,
    RENT,
    REGISTER;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
