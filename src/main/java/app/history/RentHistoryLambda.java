/*
 * Runs one of two actions for the rent history screen, picked by mode. Mode 0 inflates and returns
 * the screen's RideHistoryBinding; any other mode logs a voucher-message click event and opens the
 * rebate voucher deep link, returning Unit.
 */
package app.history;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.analytics.events.AnalyticsEventLogger;
import app.analytics.events.InteractionType;
import app.analytics.events.TrackingEvent;

import app.data.Dispatcher;

import app.analytics.AnalyticsBundles;
import app.ui.binding.RideHistoryBinding;

import com.lanvoza.historydetail.RentHistoryActivity;

import app.logging.Logger3;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RentHistoryLambda
implements Function0 {
    public final int mode;
    public final RentHistoryActivity activity;

    public RentHistoryLambda(RentHistoryActivity rentHistoryActivity, int n) {
        this.mode = n;
        this.activity = rentHistoryActivity;
    }

    @Override
    public final Object invoke() {
        RentHistoryActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                int n = RentHistoryActivity.stableFlags;
                return RideHistoryBinding.inflate(activity.getLayoutInflater());
            }
            default: {
                int n = RentHistoryActivity.stableFlags;
                AnalyticsEventLogger logger = activity.getViewModel().analyticsLogger;
                // The bundle starts from "view" and "ride_records", then receives the event's
                // description and the CLICK interaction and event under the keys "action" and
                // "object" before being logged under "history".
                Bundle bundle = AnalyticsBundles.createBundle(logger, "view", "ride_records");
                TrackingEvent event = TrackingEvent.CLICK_LUCKY_DRAW_REBATE_VOUCHER_MESSAGE;
                bundle.putString("description", event.getDescription());
                AnalyticsBundles.putTwoRawValues(InteractionType.CLICK, bundle, "action", event, "object");
                Dispatcher.logEventDefault(logger.tracker, "history", bundle, 4);
                Intent intent = new Intent("android.intent.action.VIEW");
                // The target string is checked against the app scheme prefix; when the check
                // returns false the prefix is prepended, otherwise the string is used unchanged.
                intent.setData(Uri.parse(!kotlin.text.StringsKt__StringsJVMKt.m("RebateVoucher", "exampleapp://", false)
                        ? "exampleapp://".concat("RebateVoucher") : "RebateVoucher"));
                try {
                    activity.startActivity(intent);
                }
                catch (ActivityNotFoundException activityNotFoundException) {
                    // Fall back to the map page when the voucher link cannot be opened.
                    Intent fallback = new Intent("android.intent.action.VIEW");
                    fallback.setData(Uri.parse("exampleapp://Mappage"));
                    activity.startActivity(fallback);
                    // The failure is logged only after the fallback launch has been started.
                    Logger3.DEFAULT.logError(activityNotFoundException);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
