/*
 * Read-only accessors for a vehicle filter's category, brands, models, booking type and features.
 */
package app.landalio.filter;

import com.lanvoza.model.domain.landalio.VehicleCategory;

import java.util.List;

public interface VehicleFilter {
    VehicleCategory getCategory();

    List getBrands();

    List getModels();

    StartMode getBookingType();

    List getFeatures();
}
