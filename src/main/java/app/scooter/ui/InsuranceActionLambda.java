/*
 * Zero-argument callback that calls openInsurancePlus on its listener with an analytics event
 * chosen by variant: 0 sends INSURANCE_COLLAPSE and any other value sends INSURANCE_PULL_UP. With
 * a null listener it does nothing, and it always returns Unit.INSTANCE.
 */
package app.scooter.ui;

import app.analytics.events.TrackingEvent;
import app.map.MapFragment;
import app.parkinglot.InsuranceListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InsuranceActionLambda implements Function0 {
    /**
     * Only 0 is special-cased, so 1, 7 or -1 all take the default branch.
     */
    public final int variant;
    public final InsuranceListener listener;

    public InsuranceActionLambda(InsuranceListener insuranceListener, int variant) {
        this.variant = variant;
        this.listener = insuranceListener;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                InsuranceListener insuranceListener = this.listener;
                if (insuranceListener != null) {
                    TrackingEvent trackingEvent = TrackingEvent.INSURANCE_COLLAPSE;
                    ((MapFragment) insuranceListener).openInsurancePlus(trackingEvent);
                    break;
                }
                break;
            }
            default: {
                InsuranceListener insuranceListener = this.listener;
                if (insuranceListener != null) {
                    TrackingEvent trackingEvent = TrackingEvent.INSURANCE_PULL_UP;
                    ((MapFragment) insuranceListener).openInsurancePlus(trackingEvent);
                    break;
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
