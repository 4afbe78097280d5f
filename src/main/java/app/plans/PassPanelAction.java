/*
 * Runs one of two panel actions picked by kind. Kind 0 reveals the active-membership view. Any
 * other kind logs a sale-timer click with the remaining countdown when one is known, then always
 * opens the promotion payment dialog.
 */
package app.plans;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.analytics.events.AnalyticsEventLogger;
import app.analytics.events.InteractionType;
import app.analytics.events.TrackingEvent;
import app.compose.StringFormatter;
import app.data.Dispatcher;
import app.promotion.payment.PromotionPaymentFragment;

public final class PassPanelAction implements Function0 {
    public final int kind;
    public final WemoPassFragment fragment;

    public PassPanelAction(WemoPassFragment wemoPassFragment, int i) {
        this.kind = i;
        this.fragment = wemoPassFragment;
    }

    @Override
    public final Object invoke() {
        // 0 equals View.VISIBLE, so case 0 only ever shows the view.
        int i = 0;
        WemoPassFragment wemoPassFragment = this.fragment;
        switch (this.kind) {
            case 0:
                wemoPassFragment.getBinding().memberShipActiveVariant.setVisibility(i);
                return Unit.INSTANCE;
            default:
                Number l = wemoPassFragment.getBinding().paymentPanel.getCurrentMillisUntilFinished();
                // A null remaining time skips the analytics event, but the dialog below still
                // opens.
                if (l != null) {
                    long longValue = l.longValue();
                    AnalyticsEventLogger userEventTracker = wemoPassFragment.getUserEventTracker();
                    // Integer division truncates to whole seconds; for example 65,400 ms gives a
                    // countdown of 65.
                    int e = (int) (longValue / 1000L);
                    Bundle o = StringFormatter.bundleOf("view", "redirect");
                    o.putString("action", InteractionType.CLICK.getRawValue());
                    o.putInt("countdown", e);
                    TrackingEvent trackingEvent = TrackingEvent.CLICK_ON_SALE_TIMER_ON_WEMO_PASS;
                    o.putString("object", trackingEvent.getRawValue());
                    o.putString("description", trackingEvent.getDescription());
                    Dispatcher.logEventDefault(userEventTracker.tracker, "pass_redirect_after_ride", o, 4);
                }
                // The dialog is added to the fragment's child fragment manager with no tag.
                new PromotionPaymentFragment().show(wemoPassFragment.getChildFragmentManager(), null);
                return Unit.INSTANCE;
        }
    }
}
