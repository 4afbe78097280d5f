/*
 * Action bound to the receipt info activity, with behaviour chosen by `kind`. Kind 0 logs a click
 * event and opens the rebate voucher deep link, falling back to the map page. Kind 1 returns a
 * freshly inflated `RideHistoryBinding`. Any other kind reads the rent id and the unpaid rent type
 * and returns `Unit`.
 */
package app.receipt;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lanvoza.receipt.ReceiptInfoActivity;

import app.analytics.events.AnalyticsEventLogger;
import app.analytics.events.InteractionType;
import app.analytics.events.TrackingEvent;
import app.data.Dispatcher;
import app.analytics.AnalyticsBundles;
import app.history.RentType;
import app.ui.binding.RideHistoryBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt__StringsJVMKt;

public final class ReceiptActionLambda implements Function0 {
    public final int kind;
    public final ReceiptInfoActivity activity;

    public ReceiptActionLambda(ReceiptInfoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ReceiptInfoActivity receiptInfoActivity = this.activity;
        switch (this.kind) {
            case 0: {
                // The analytics bundle is filled with the view name, the event description and the
                // click interaction, then logged before the link is opened.
                AnalyticsEventLogger analyticsEventLogger = receiptInfoActivity.getPresenter().analyticsEventLogger;
                Bundle bundle = AnalyticsBundles.createBundle(analyticsEventLogger, "view", "ride_summary");
                TrackingEvent trackingEvent = TrackingEvent.CLICK_LUCKY_DRAW_REBATE_VOUCHER_MESSAGE;
                bundle.putString("description", trackingEvent.getDescription());
                AnalyticsBundles.putTwoRawValues(InteractionType.CLICK, bundle, "action", trackingEvent, "object");
                Dispatcher.logEventDefault(analyticsEventLogger.tracker, "find_wemo", bundle, 4);
                Intent intent = new Intent("android.intent.action.VIEW");
                String link = "RebateVoucher";
                // The literal is fixed, so this branch produces the same link on every call. When
                // `m` returns false, the scheme is put in front of `RebateVoucher`.
                if (!StringsKt__StringsJVMKt.m("RebateVoucher", "exampleapp://", false)) {
                    link = "exampleapp://".concat("RebateVoucher");
                }
                intent.setData(Uri.parse(link));
                try {
                    // If no app can handle the link, `ActivityNotFoundException` sends control to
                    // the fallback below. The fallback's own `startActivity` has no catch, so its
                    // failure propagates to the caller.
                    receiptInfoActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Fall back to the map page when the deep link cannot be handled
                    Intent fallbackIntent = new Intent("android.intent.action.VIEW");
                    fallbackIntent.setData(Uri.parse("exampleapp://Mappage"));
                    receiptInfoActivity.startActivity(fallbackIntent);
                    timber.log.Timber.a.o(e);
                }
                return Unit.INSTANCE;
            }
            case 1:
                // This kind returns the inflated binding instead of `Unit`, so its caller must use
                // the returned object.
                return RideHistoryBinding.inflate(receiptInfoActivity.getLayoutInflater());
            default:
                receiptInfoActivity.getPresenter().getRent().getRentId();
                RentType rentType = RentType.UNPAID;
                rentType.getType();
                return Unit.INSTANCE;
        }
    }
}
