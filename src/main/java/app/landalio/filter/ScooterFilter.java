/*
 * Describes a scooter-only vehicle filter. Each getter returns a fixed value from the static
 * fields, or null. Equality treats every ScooterFilter as the same value, so INSTANCE can stand
 * for all of them.
 */
package app.landalio.filter;

import com.lanvoza.model.domain.landalio.VehicleCategory;

import java.util.List;

/**
 * Stateless singleton. The category is always SCOOTER and the booking type always INSTANT. Energy
 * types, seat types and models are always null.
 */
public final class ScooterFilter implements VehicleFilter {
    public static final VehicleCategory category = VehicleCategory.SCOOTER;
    public static final StartMode bookingType = StartMode.INSTANT;
    public static final ScooterFilter INSTANCE = new ScooterFilter();

    @Override
    public final VehicleCategory getCategory() {
        return category;
    }

    /**
     * Returns null rather than an empty list. Callers must null-check energy types, models and
     * seat types.
     */
    @Override
    public final List getEnergyType() {
        return null;
    }

    @Override
    public final List getModels() {
        return null;
    }

    @Override
    public final StartMode getBookingType() {
        return bookingType;
    }

    @Override
    public final List getSeatsType() {
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any ScooterFilter equals any other, which matches the fixed hashCode below.
        if (!(other instanceof ScooterFilter)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 906651839;
    }

    @Override
    public final String toString() {
        return "ScooterFilter";
    }
}
