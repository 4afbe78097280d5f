/*
 * Wraps a navigation step as a no-argument callback, with the kind chosen at construction picking
 * the step. Most kinds pop the top back stack entry, and a few pop back to a named route. Kinds 7,
 * 8 and 18 push a new route instead.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateCallback implements Function0 {
    /**
     * Kind 0 is the back action used by the web view route. Any value outside 0 to 19 falls to the
     * default plain pop.
     */
    public final int kind;
    public final androidx.navigation.NavController navigator;

    public NavigateCallback(androidx.navigation.NavController navController, int kind) {
        this.kind = kind;
        this.navigator = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                this.navigator.popBackStack();
                break;
            case 1:
                this.navigator.popBackStack();
                break;
            case 2:
                // Passing false keeps the named route: everything above it is popped and it
                // becomes the top entry. If no entry matches, nothing is popped.
                this.navigator.popBackStack("inspection_intro/{arg_rent_id}/{arg_vehicle_id}", false);
                break;
            case 3:
                this.navigator.popBackStack();
                break;
            case 4:
                this.navigator.popBackStack();
                break;
            case 5:
                this.navigator.popBackStack("landalio_receipt", false);
                break;
            case 6:
                this.navigator.popBackStack();
                break;
            case 7:
                // Navigating adds the tutorial on top of the current entry rather than replacing
                // it, so going back returns here.
                this.navigator.navigate("parking_lot_tutorial");
                break;
            case 8:
                this.navigator.navigate("operation_tutorial");
                break;
            case 9:
                this.navigator.popBackStack();
                break;
            case 10:
                this.navigator.popBackStack();
                break;
            case 11:
                this.navigator.popBackStack();
                break;
            case 12:
                this.navigator.popBackStack();
                break;
            case 13:
                // Kinds 13 and 14 use the bare route name, unlike kind 2, which names the same
                // screen with its two argument placeholders.
                this.navigator.popBackStack("inspection_intro", false);
                break;
            case 14:
                this.navigator.popBackStack("inspection_intro", false);
                break;
            case 15:
                this.navigator.popBackStack();
                break;
            case 16:
                this.navigator.popBackStack();
                break;
            case 17:
                this.navigator.popBackStack();
                break;
            case 18:
                this.navigator.navigate("redeem_code");
                break;
            case 19:
                this.navigator.popBackStack();
                break;
            default:
                this.navigator.popBackStack();
                break;
        }
        return unit;
    }
}
