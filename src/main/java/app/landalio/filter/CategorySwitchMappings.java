/*
 * Builds a static table from VehicleCategory ordinals to case numbers: SCOOTER 1, CAR 2, BIKE 3,
 * and 0 for any other constant.
 */
package app.landalio.filter;

import com.lanvoza.model.domain.landalio.VehicleCategory;

public abstract class CategorySwitchMappings {
    public static final int[] $SwitchMap$com$lanvoza$model$domain$landalio$VehicleCategory;

    static {
        int[] iArr = new int[VehicleCategory.values().length];
        // Each entry is guarded, so a constant missing at run time leaves its slot at 0 instead of
        // failing class initialisation.
        try {
            iArr[VehicleCategory.SCOOTER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[VehicleCategory.CAR.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[VehicleCategory.BIKE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$lanvoza$model$domain$landalio$VehicleCategory = iArr;
    }
}
