package app.parkinglot;

import app.analytics.events.TrackingEvent;

/**
 * The insurance row of the vehicle sheet: opens the insurance plan page, or turns the add-on
 * insurance on or off. The event tells where the sheet was (collapsed or pulled up).
 */
public interface InsuranceListener {
    void openInsurancePlus(TrackingEvent place);

    void setInsuranceSwitch(boolean checked, TrackingEvent place);
}
