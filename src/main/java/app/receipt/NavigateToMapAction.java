/*
 * Action that passes a map deep link to `n6_2.b`, with the `car` tab for kind 0 and the `scooter`
 * tab for any other kind, and then finishes the activity. It is used as the close callback on the
 * return-tour and redeem screens.
 */
package app.receipt;

import android.app.Activity;

import com.lanvoza.receipt.LandalioReceiptActivity;

import app.util.n6_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateToMapAction implements Function0 {
    public final int kind;
    public final LandalioReceiptActivity activity;

    public NavigateToMapAction(LandalioReceiptActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        switch (this.kind) {
            case 0:
                n6_2.b(activity, "exampleapp://Mappage?tab=".concat("car"));
                // `finish` runs only after `n6_2.b` returns, so the link is handed off before the
                // activity closes.
                activity.finish();
                return Unit.INSTANCE;
            default:
                n6_2.b(activity, "exampleapp://Mappage?tab=".concat("scooter"));
                activity.finish();
                return Unit.INSTANCE;
        }
    }
}
