/*
 * Handles a click on the edit-plan control. When editing is allowed, it logs a click analytics
 * event under the WeMo_PASS name and opens the subscription panel activity through the fragment's
 * activity launcher; otherwise it does nothing.
 */
package app.plans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvoza.wemopass.subscriptionpanel.WemoPassSubscriptionPanelActivity;

import app.analytics.events.AnalyticsEventLogger;
import app.analytics.events.InteractionType;
import app.analytics.events.TrackingEvent;
import app.compose.StringFormatter;
import app.data.Dispatcher;

public final class EditPlanClickListener implements View.OnClickListener {
    public final WemoPassFragment fragment;
    public final boolean canEdit;

    public EditPlanClickListener(boolean z, WemoPassFragment wemoPassFragment) {
        this.canEdit = z;
        this.fragment = wemoPassFragment;
    }

    @Override
    public final void onClick(View view) {
        // With canEdit false the click is swallowed: no event is logged and no activity starts.
        if (this.canEdit) {
            WemoPassFragment wemoPassFragment = this.fragment;
            AnalyticsEventLogger userEventTracker = wemoPassFragment.getUserEventTracker();
            // The event bundle carries view, action, object and description keys; object and
            // description both come from the same tracking event constant.
            Bundle o = StringFormatter.bundleOf("view", "main");
            o.putString("action", InteractionType.CLICK.getRawValue());
            TrackingEvent trackingEvent = TrackingEvent.CLICK_WEMO_PASS_EDIT_PLAN;
            o.putString("object", trackingEvent.getRawValue());
            o.putString("description", trackingEvent.getDescription());
            Dispatcher.logEventDefault(userEventTracker.tracker, "WeMo_PASS", o, 4);
            Context requireContext = wemoPassFragment.requireContext();
            Intent intent = new Intent(requireContext, WemoPassSubscriptionPanelActivity.class);
            wemoPassFragment.activityLauncher.launch(intent);
        }
    }
}
