/*
 * Builds a no-argument callback that ends the given CalvaRiaActivity, and the kind chosen at
 * construction decides whether anything happens before that. Kind 0 only finishes. Every other
 * kind first passes a fixed string to n6_2.b and then finishes.
 */
package app.calvaria.ui;

import com.lanvoza.landalio.car.calvaria.CalvaRiaActivity;

import app.util.n6_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityFinisher implements Function0 {
    /**
     * Any value other than 0 takes the default branch, so kinds 1 and 5 behave the same.
     */
    public final int kind;
    public final CalvaRiaActivity activity;

    public ActivityFinisher(CalvaRiaActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.activity.finish();
                return Unit.INSTANCE;
            default:
                // Opens the map on its car tab, then closes this screen.
                n6_2.b(this.activity, "exampleapp://Mappage?tab=".concat("car"));
                this.activity.finish();
                return Unit.INSTANCE;
        }
    }
}
