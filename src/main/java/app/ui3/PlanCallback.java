/*
 * One-argument callback bound to a RidePlansPaymentActivity, with its behaviour chosen by kind.
 * Kind 0 configures a navigation argument as a string whose default is the id of the activity's
 * current time plan. Any other kind treats the argument as a link, opens it in the app's own
 * scheme, and falls back to the map page when no activity can handle it.
 */
package app.ui3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.lanvoza.model.domain.TimePlan;
import com.lanvoza.rideplan.RidePlansPaymentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import logging.Logger3;

import navargs.NavArgumentSpec;

import navigation.NavArgumentBuilder;
import navigation.NavType;

public final class PlanCallback implements Function1 {
    public final int kind;
    public final RidePlansPaymentActivity activity;

    public PlanCallback(RidePlansPaymentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                // Declares the time plan id argument, defaulting to the current plan.
                NavArgumentBuilder builder = (NavArgumentBuilder) value;
                builder.setType(NavType.StringType);
                // lazyDelegate is read at the moment the argument is declared, so the default is
                // the plan id as it stands at that time.
                TimePlan plan = (TimePlan) activity.lazyDelegate.getValue();
                String planId = plan.getId();
                NavArgumentSpec argument = builder.builder;
                argument.defaultValue = planId;
                argument.defaultValuePresent = true;
                return Unit.INSTANCE;
            default:
                Activity currentActivity = this.activity;
                String url = (String) value;

                Intent intent = new Intent("android.intent.action.VIEW");
                String schemeUrl = "exampleapp://";
                if (!StringsKt.startsWith(url, schemeUrl, false)) {
                    url = schemeUrl.concat(url);
                }
                Uri uri = Uri.parse(url);
                intent.setData(uri);

                try {
                    currentActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // The fallback always opens the map page, whatever link failed.
                    Intent mapIntent = new Intent("android.intent.action.VIEW");
                    Uri mapUri = Uri.parse("exampleapp://Mappage");
                    mapIntent.setData(mapUri);
                    currentActivity.startActivity(mapIntent);

                    // The error is logged only after the fallback start has returned.
                    Logger3.INSTANCE.logError(e);
                }
                return Unit.INSTANCE;
        }
    }
}
