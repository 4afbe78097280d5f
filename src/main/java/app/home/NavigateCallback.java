package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The kind selects the navigation step. Many kinds just call n(); they are numbered separately so
 * each call site keeps its own kind. Any kind not listed, including a negative one, also calls
 * n().
 */
public final class NavigateCallback implements Function0 {
    public final int kind;
    public final V2.G_2 navigator;

    public NavigateCallback(V2.G_2 navController, int kind) {
        this.kind = kind;
        this.navigator = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.a;
        switch (this.kind) {
            case 0:
                this.navigator.n();
                break;
            case 1:
                this.navigator.n();
                break;
            case 2:
                // Kinds 2, 5, 13 and 14 call p with a fixed route and false. Kind 2 uses the
                // pattern with placeholders, while 13 and 14 use the bare "inspection_intro".
                V2.G_2.p(this.navigator, "inspection_intro/{arg_rent_id}/{arg_vehicle_id}", false);
                break;
            case 3:
                this.navigator.n();
                break;
            case 4:
                this.navigator.n();
                break;
            case 5:
                V2.G_2.p(this.navigator, "landalio_receipt", false);
                break;
            case 6:
                this.navigator.n();
                break;
            case 7:
                // Kinds 7, 8 and 18 call m with a route, null and 6, the same form
                // WebNavigationLambda uses.
                V2.G_2.m(this.navigator, "parking_lot_tutorial", null, 6);
                break;
            case 8:
                V2.G_2.m(this.navigator, "operation_tutorial", null, 6);
                break;
            case 9:
                this.navigator.n();
                break;
            case 10:
                this.navigator.n();
                break;
            case 11:
                this.navigator.n();
                break;
            case 12:
                this.navigator.n();
                break;
            case 13:
                V2.G_2.p(this.navigator, "inspection_intro", false);
                break;
            case 14:
                V2.G_2.p(this.navigator, "inspection_intro", false);
                break;
            case 15:
                this.navigator.n();
                break;
            case 16:
                this.navigator.n();
                break;
            case 17:
                this.navigator.n();
                break;
            case 18:
                V2.G_2.m(this.navigator, "redeem_code", null, 6);
                break;
            case 19:
                this.navigator.n();
                break;
            default:
                this.navigator.n();
                break;
        }
        return unit;
    }
}
