/*
 * Packs several unrelated one-argument callbacks into one Function1, picking the behavior from the
 * index fixed at construction.
 */
package app.map2;

import com.lanvoza.authentication.email.SubmitEmailCodeFragment;
import com.lanvoza.model.domain.OrderStatus;
import com.lanvoza.model.domain.OrderTypes;

import signals.SignalMarker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import reflect.KProperty;

import logging.Logger3;

import com.google.android.gms.maps.model.Marker;

public final class CaseFunction implements Function1 {
    public final int index;

    public CaseFunction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object value) {
        switch (index) {
            case 0: {
                // Removes the marker and reports whether it was selected.
                MarkerInfo info = (MarkerInfo) value;
                boolean selected = info.selected;
                Marker marker = info.source;
                // Removes through the Marker itself, so the MarkerInfo's isRemoved flag stays
                // false.
                marker.remove();
                // Boxed to Boolean, which is what FilterPredicate kind 1 casts the result to;
                // cases returning Unit or a String would fail that cast.
                return selected;
            }
            case 1: {
                // Logs the throwable as an error under a fixed message and returns Unit, so it
                // fits callbacks that expect no value.
                Throwable error = (Throwable) value;
                Logger3.instance.logError(error, "Error occurred: verifyDriverLicense");
                return Unit.INSTANCE;
            }
            case 2: {
                OrderStatus orderStatus = (OrderStatus) value;
                return orderStatus.getStatus();
            }
            case 3: {
                OrderTypes orderType = (OrderTypes) value;
                return orderType.getType();
            }
            case 4: {
                String text = (String) value;
                return text;
            }
            case 5: {
                SignalMarker signal = (SignalMarker) value;
                KProperty[] properties = SubmitEmailCodeFragment.$$delegatedProperties;
                return Unit.INSTANCE;
            }
            // Reached for every index other than 0 to 5, including negatives; treats the argument
            // as a throwable and only logs a warning.
            default: {
                Throwable error = (Throwable) value;
                Logger3.instance.logWarning(error, "fetchNotificationBadgeState");
                return Unit.INSTANCE;
            }
        }
    }
}
