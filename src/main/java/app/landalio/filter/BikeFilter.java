/*
 * A stateless filter for the bike category, shared through one instance. Its category and booking
 * type come from static constants, and every instance compares equal to every other.
 */
package app.landalio.filter;

import com.lanvoza.model.domain.landalio.VehicleCategory;

import java.util.List;

public final class BikeFilter implements VehicleFilter {

    /**
     * Shared instance; because equality only checks the type, a newly built BikeFilter still
     * equals it.
     */
    public static final BikeFilter INSTANCE = new BikeFilter();

    public static final VehicleCategory category = VehicleCategory.BIKE;

    public static final StartMode bookingType = StartMode.SCHEDULE;

    /**
     * Energy types, seat types and models are always null for bikes, so callers must handle null lists.
     */
    @Override
    public final List getEnergyType() {
        return null;
    }

    @Override
    public final VehicleCategory getCategory() {
        return category;
    }

    @Override
    public final List getSeatsType() {
        return null;
    }

    @Override
    public final StartMode getBookingType() {
        return bookingType;
    }

    @Override
    public final List getModels() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any other BikeFilter is equal because the class holds no instance state, while null and
        // other types fail the instanceof test.
        return !(obj instanceof BikeFilter) ? false : true;
    }

    @Override
    public final int hashCode() {
        // A fixed hash fits the type-only equality, so all instances hash alike.
        return -1381907837;
    }

    @Override
    public final String toString() {
        return "BikeFilter";
    }
}
