/*
 * Builds a table indexed by ActivationStatus ordinal that gives 1 for ACTIVE, 2 for INACTIVE and 0
 * for any other constant, so a switch can branch on small fixed numbers.
 */
package app.ui.components;

import app.promotion.ActivationStatus;

/* Ordinal lookup table for switches over ActivationStatus. */
public abstract class ActivationStatusMapHolder {
    public static final int[] $SwitchMap$app$promotion$ActivationStatus;

    static {
        // The array is sized from values(), so every ordinal is a valid index, and slots not set
        // below keep the default 0.
        int[] mapping = new int[ActivationStatus.values().length];
        try {
            // A constant missing at run time raises NoSuchFieldError, which is caught here, so
            // only that slot stays 0 and the rest of the table is still filled.
            mapping[ActivationStatus.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActivationStatus.INACTIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$promotion$ActivationStatus = mapping;
    }
}
