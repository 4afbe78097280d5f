/*
 * Fills an array indexed by BadgeType ordinal with 1 to 4 for the SHOP, SETTING, MISSION and
 * NOTIFICATION badges; any other constant stays 0, and a missing constant is caught per entry so
 * class setup still completes.
 */
package app.core;

import app.dialog3.BadgeType;

// Ordinal lookup table for switches over BadgeType.
public abstract class BadgeTypeMap {
    public static final int[] $SwitchMap$app$badge$BadgeType;

    static {
        int[] is = new int[BadgeType.values().length];
        try {
            is[BadgeType.SHOP_BADGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[BadgeType.SETTING_BADGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[BadgeType.MISSION_BADGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[BadgeType.NOTIFICATION_BADGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$badge$BadgeType = is;
    }
}
