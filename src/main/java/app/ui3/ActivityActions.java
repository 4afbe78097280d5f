/*
 * Turns a RidePlansPaymentActivity into a no-argument callback whose effect depends on kind. Kind
 * 0 closes the activity with a success result, kind 1 closes it without setting a result, and any
 * other value opens RedeemPromotionActivity on top of it.
 */
package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanvoza.redeemcode.RedeemPromotionActivity;
import com.lanvoza.rideplan.RidePlansPaymentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityActions implements Function0 {
    public final int kind;
    public final RidePlansPaymentActivity activity;

    public ActivityActions(RidePlansPaymentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Activity hostActivity = this.activity;
                // -1 is Activity.RESULT_OK. It has to be set before finish() so that the caller
                // receives it.
                hostActivity.setResult(-1);
                hostActivity.finish();
                return Unit.INSTANCE;
            case 1:
                this.activity.finish();
                return Unit.INSTANCE;
            default:
                Context context = this.activity;
                Intent intent = new Intent(context, RedeemPromotionActivity.class);
                context.startActivity(intent);
                return Unit.INSTANCE;
        }
    }
}
