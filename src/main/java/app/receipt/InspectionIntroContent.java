/*
 * Renders the inspection intro destination. It reads the rent and vehicle ids from the back stack
 * entry's arguments and fails fast if either is missing. It then builds a back callback and a
 * start action that carries both ids, and passes the two to `E2_2.a`. The start action is stored
 * in the composer and rebuilt whenever the controller, the activity or either id changes.
 */
package app.receipt;

import android.os.BaseBundle;

import com.lanvoza.receipt.LandalioReceiptActivity;

import app.home.NavigateCallback;

import app.core2.E2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InspectionIntroContent implements kotlin.jvm.functions.Function4 {
    public final androidx.navigation.NavController navController;
    public final LandalioReceiptActivity activity;

    public InspectionIntroContent(androidx.navigation.NavController navController, LandalioReceiptActivity activity) {
        this.navController = navController;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        return i(o, o1, o2, o3);
    }

    public final Object i(Object o, Object o1, Object o2, Object o3) {
        androidx.navigation.NavBackStackEntry entry = (androidx.navigation.NavBackStackEntry) o1;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o2;
        BaseBundle arguments = entry.a();
        // The arguments bundle may be null. In that case, or when the key is absent, `rentId` is
        // null and the next check throws `IllegalStateException` before anything is composed.
        String rentId = arguments != null ? arguments.getString("arg_rent_id") : null;
        if (rentId == null) {
            throw new IllegalStateException("Argument arg_rent_id is required".toString());
        }
        BaseBundle arguments2 = entry.a();
        // Same rule as the rent id: a missing bundle or key stops composition with
        // `IllegalStateException`.
        String vehicleId = arguments2 != null ? arguments2.getString("arg_vehicle_id") : null;
        if (vehicleId == null) {
            throw new IllegalStateException("Argument arg_vehicle_id is required".toString());
        }
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        composerImpl.V(1299289028);
        androidx.navigation.NavController navController = this.navController;
        boolean changed = composerImpl.i(navController);
        Object cached = composerImpl.K();
        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        if (changed || cached == empty) {
            // Kind 5 of `NavigateCallback`, rebuilt only when the controller changes.
            cached = new NavigateCallback(navController, 5);
            composerImpl.f0(cached);
        }
        Function0 onBack = (Function0) cached;
        composerImpl.r(false);
        composerImpl.V(1299292717);
        boolean changed2 = composerImpl.i(navController);
        LandalioReceiptActivity activity = this.activity;
        // All four inputs feed the rebuild check. For example, the same controller and activity
        // with a different `rentId` produce a new action carrying the new id.
        boolean changed3 = changed2 | composerImpl.g(activity) | composerImpl.g(rentId) | composerImpl.g(vehicleId);
        Object cached2 = composerImpl.K();
        if (changed3 || cached2 == empty) {
            // Kind 1 of `InspectionNavigationAction`, holding the controller, the activity and
            // both ids read above.
            InspectionNavigationAction action = new InspectionNavigationAction(navController, activity, rentId, vehicleId, 1);
            composerImpl.f0(action);
            cached2 = action;
        }
        Function0 onStart = (Function0) cached2;
        composerImpl.r(false);
        E2_2.a(onBack, onStart, composerImpl, 0);
        return Unit.INSTANCE;
    }
}
