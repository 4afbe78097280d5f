/*
 * One-argument callback that forwards a checked state to setInsuranceSwitch on its listener,
 * tagged INSURANCE_COLLAPSE for variant 0 and INSURANCE_PULL_UP for every other variant. A null
 * listener makes it a no-op, and it always returns Unit.INSTANCE.
 */
package app.scooter.ui;

import app.analytics.events.TrackingEvent;
import app.map.MapFragment;
import app.parkinglot.InsuranceListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InsuranceToggleLambda implements Function1 {
    /**
     * Only 0 is special-cased; 1, 5 or -1 all use the pull-up event.
     */
    public final int variant;
    public final InsuranceListener listener;

    public InsuranceToggleLambda(InsuranceListener insuranceListener, int variant) {
        this.variant = variant;
        this.listener = insuranceListener;
    }

    @Override
    public final Object invoke(Object checkedObject) {
        switch (this.variant) {
            case 0: {
                // The argument is unboxed before the listener is checked, so null throws
                // NullPointerException and a non-Boolean throws ClassCastException even when the
                // listener is null.
                boolean booleanValue = ((Boolean) checkedObject).booleanValue();
                InsuranceListener insuranceListener = this.listener;
                if (insuranceListener != null) {
                    TrackingEvent trackingEvent = TrackingEvent.INSURANCE_COLLAPSE;
                    ((MapFragment) insuranceListener).setInsuranceSwitch(booleanValue, trackingEvent);
                    break;
                }
                break;
            }
            default: {
                boolean booleanValue = ((Boolean) checkedObject).booleanValue();
                InsuranceListener insuranceListener = this.listener;
                if (insuranceListener != null) {
                    TrackingEvent trackingEvent = TrackingEvent.INSURANCE_PULL_UP;
                    ((MapFragment) insuranceListener).setInsuranceSwitch(booleanValue, trackingEvent);
                    break;
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
