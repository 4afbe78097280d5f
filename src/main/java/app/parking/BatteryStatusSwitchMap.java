/*
 * Builds a static lookup from BatteryError ordinals to small case numbers: 1 for MISSING_BATTERY,
 * 2 for INCOMPLETE_EXCHANGE, and 0 for every other constant.
 */
package app.parking;

import app.mqtt2.BatteryError;

public abstract class BatteryStatusSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[BatteryError.values().length];
        // If a constant is absent at run time, NoSuchFieldError is caught and ignored, so that
        // constant's slot stays 0.
        try {
            mapping[BatteryError.MISSING_BATTERY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[BatteryError.INCOMPLETE_EXCHANGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
