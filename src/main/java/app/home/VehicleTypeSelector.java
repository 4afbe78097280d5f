/*
 * Handles a tap on one of three vehicle type buttons: it logs a vehicle click with the matching
 * type, then passes a lowercase type key to the selection callback. Kind 0 is scooter, 1 car, and
 * any other kind e-bike.
 */
package app.home;

import app.analytics.events.EventLogger;
import app.analytics.events.HomepageEventsKt;
import app.analytics.events.VehicleType2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VehicleTypeSelector implements Function0 {
    public final int kind;
    public final EventLogger tracker;
    public final Function1 onSelected;

    public VehicleTypeSelector(EventLogger eventLogger, Function1 function1, int kind) {
        this.kind = kind;
        this.tracker = eventLogger;
        this.onSelected = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int kind = this.kind;
        Function1 function1 = this.onSelected;
        EventLogger eventLogger = this.tracker;
        // Logging runs before the callback, and the key string is fixed per kind. For example,
        // kind 1 logs CAR and sends "car"; the e-bike key has no hyphen.
        switch (kind) {
            case 0:
                VehicleType2 vehicleType2 = VehicleType2.SCOOTER;
                HomepageEventsKt.logVehicleClick(eventLogger, vehicleType2);
                function1.invoke("scooter");
                return unit;
            case 1:
                VehicleType2 vehicleType22 = VehicleType2.CAR;
                HomepageEventsKt.logVehicleClick(eventLogger, vehicleType22);
                function1.invoke("car");
                return unit;
            default:
                VehicleType2 vehicleType23 = VehicleType2.E_BIKE;
                HomepageEventsKt.logVehicleClick(eventLogger, vehicleType23);
                function1.invoke("ebike");
                return unit;
        }
    }
}
