/*
 * Builds three static int tables, indexed by the ordinal of VehicleCategory, EnergyType and
 * SeatsType. Each gives every listed constant a fixed case number from 1 to 3, and ordinals with
 * no listed constant keep 0. The static initializer fills the tables once. Switch statements then
 * branch on these numbers instead of on ordinals, so reordering an enum does not change which case
 * runs.
 */
package app.landalio.filter;

import com.lanvoza.model.domain.landalio.EnergyType;
import com.lanvoza.model.domain.landalio.SeatsType;
import com.lanvoza.model.domain.landalio.VehicleCategory;

// Ordinal lookup tables used by switches over the landalio vehicle enums.
public abstract class VehicleEnumMaps {
    public static final int[] $SwitchMap$com$lanvoza$model$domain$landalio$VehicleCategory;
    public static final int[] $SwitchMap$com$lanvoza$model$domain$landalio$EnergyType;
    public static final int[] $SwitchMap$com$lanvoza$model$domain$landalio$SeatsType;

    static {
        // Sized from values(), so every ordinal of the enum present at runtime has a slot; for
        // example, if CAR had ordinal 1, categories[1] would become 2.
        int[] categories = new int[VehicleCategory.values().length];
        try {
            // Each assignment is wrapped on its own. A constant missing at runtime raises
            // NoSuchFieldError, which leaves only that slot at 0 while the rest are still filled.
            categories[VehicleCategory.SCOOTER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            categories[VehicleCategory.CAR.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            categories[VehicleCategory.BIKE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$lanvoza$model$domain$landalio$VehicleCategory = categories;
        int[] energyTypes = new int[EnergyType.values().length];
        try {
            energyTypes[EnergyType.ELECTRIC.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            energyTypes[EnergyType.GASOLINE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            energyTypes[EnergyType.HYBRID.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$lanvoza$model$domain$landalio$EnergyType = energyTypes;
        int[] seatsTypes = new int[SeatsType.values().length];
        try {
            seatsTypes[SeatsType.BELOW_5.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            seatsTypes[SeatsType.AMONG_6_TO_8.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            seatsTypes[SeatsType.ABOVE_9.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$lanvoza$model$domain$landalio$SeatsType = seatsTypes;
    }
}
