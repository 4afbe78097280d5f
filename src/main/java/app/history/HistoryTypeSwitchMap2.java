/*
 * Builds, once at class initialization, an array indexed by HistoryType ordinal that maps RENT to
 * 1, HOURLY_PLAN to 2 and MONTHLY_PLAN to 3, for switch statements that go through this table
 * instead of using ordinals directly.
 */
package app.history;

import com.lanvoza.model.entity.History;

// Ordinal lookup table for switching on History.HistoryType.
public abstract class HistoryTypeSwitchMap2 {
    public static final int[] $SwitchMap$com$lanvoza$model$entity$History$HistoryType;

    static {
        // Sized by the enum's current constant count; any constant not set below keeps 0, which
        // matches no case.
        int[] iArr = new int[History.HistoryType.values().length];
        // A NoSuchFieldError for an absent constant is swallowed so the remaining entries still
        // fill in.
        try {
            iArr[History.HistoryType.RENT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[History.HistoryType.HOURLY_PLAN.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[History.HistoryType.MONTHLY_PLAN.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$lanvoza$model$entity$History$HistoryType = iArr;
    }
}
