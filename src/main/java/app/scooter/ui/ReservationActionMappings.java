/*
 * RESERVE maps to 1 and RENT to 2; REGISTER is never assigned and keeps 0, so it matches neither
 * numbered case.
 */
package app.scooter.ui;

// Ordinal lookup table used by switches over ReservationAction.
public abstract class ReservationActionMappings {
    public static final int[] $SwitchMap$app$scooter$ui$ReservationAction;

    static {
        int[] mapping = new int[ReservationAction.values().length];
        // Each assignment is wrapped so that a NoSuchFieldError leaves that slot at 0 and the
        // table still gets built.
        try {
            mapping[ReservationAction.RESERVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ReservationAction.RENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$scooter$ui$ReservationAction = mapping;
    }
}
