/*
 * Translates a VehicleCategory into the matching VehicleFilter and analytics VehicleKind, with one
 * switch per target over CAR, BIKE and SCOOTER.
 */
package app.core2;

import app.analytics.events.VehicleKind;
import app.landalio.filter.BikeFilter;
import app.landalio.filter.CarFilter;
import app.landalio.filter.ScooterFilter;
import app.landalio.filter.VehicleFilter;

import com.lanvoza.model.domain.landalio.VehicleCategory;

import kotlin.NoWhenBranchMatchedException;

public abstract class VehicleCategoryMapper {
    public static final VehicleFilter toRentalStrategy(VehicleCategory vehicleCategory) {
        VehicleFilter vehicleFilter;
        switch (vehicleCategory) {
            case CAR:
                // CAR yields a new CarFilter on every call, while BIKE and SCOOTER return shared
                // INSTANCE objects, so only car filters differ by identity between calls.
                vehicleFilter = new CarFilter();
                break;
            case BIKE:
                vehicleFilter = BikeFilter.INSTANCE;
                break;
            case SCOOTER:
                vehicleFilter = ScooterFilter.INSTANCE;
                break;
            default:
                // Any other category throws NoWhenBranchMatchedException; a null category throws
                // NullPointerException at the switch.
                throw new NoWhenBranchMatchedException();
        }
        return vehicleFilter;
    }

    public static final VehicleKind toVehicleType(VehicleCategory vehicleCategory) {
        VehicleKind eBike;
        switch (vehicleCategory) {
            case CAR:
                eBike = VehicleKind.CAR;
                break;
            case BIKE:
                // BIKE is reported as VehicleKind.E_BIKE, not as a plain bike kind.
                eBike = VehicleKind.E_BIKE;
                break;
            case SCOOTER:
                eBike = VehicleKind.SCOOTER;
                break;
            // Same rules as toRentalStrategy: unknown values throw NoWhenBranchMatchedException
            // and null throws at the switch.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return eBike;
    }
}
