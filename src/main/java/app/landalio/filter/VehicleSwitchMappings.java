/*
 * Builds two static tables from enum ordinals to case numbers. VehicleCategory maps SCOOTER to 1,
 * CAR to 2 and BIKE to 3, and StartMode maps INSTANT to 1 and SCHEDULE to 2; any other constant
 * stays 0.
 */
package app.landalio.filter;

import com.lanvoza.model.domain.landalio.VehicleCategory;

public abstract class VehicleSwitchMappings {
    /**
     * Same contents as the CategorySwitchMappings table, built separately.
     */
    public static final int[] $SwitchMap$com$lanvoza$model$domain$landalio$VehicleCategory;
    public static final int[] $SwitchMap$filter$StartMode;

    static {
        int[] iArr = new int[VehicleCategory.values().length];
        try {
            iArr[VehicleCategory.SCOOTER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[VehicleCategory.CAR.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[VehicleCategory.BIKE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$lanvoza$model$domain$landalio$VehicleCategory = iArr;
        // Sized by StartMode and filled the same way, with each entry guarded so that a missing
        // constant leaves 0.
        int[] iArr2 = new int[StartMode.values().length];
        try {
            iArr2[StartMode.INSTANT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr2[StartMode.SCHEDULE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$filter$StartMode = iArr2;
    }
}
