/*
 * Supplies the content for three receipt destinations, chosen by `kind`. Kind 0 requires rent and
 * vehicle ids in the entry's arguments and themes a `ReceiptInspectionContent` built from them.
 * Kind 1 requires a car receipt info extra on the activity's intent and hosts a fragment that
 * receives it as an argument. Any other kind renders `RedeemScreen` with back, navigate and close
 * callbacks, each stored in the composer until its inputs change. The two-argument constructor
 * always sets kind 1.
 */
package app.receipt;

import android.os.BaseBundle;
import android.os.Bundle;

import androidx.compose.foundation.layout.FillElement;

import app.home.NavigateCallback;
import app.home.WebNavigationLambda;
import app.landalio.redeem.RedeemScreenKt;
import app.theme.AppTheme;

import com.lanvoza.receipt.CarReceiptInfo;
import com.lanvoza.receipt.LandalioReceiptActivity;

import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.core.os.BundleKt;
import androidx.fragment.compose.AndroidFragmentKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReceiptContentLambda implements kotlin.jvm.functions.Function4 {
    /**
     * Selects the branch in `i`. It is set by either constructor and never changes.
     */
    public final int kind;
    public final androidx.navigation.NavController navController;
    public final LandalioReceiptActivity activity;

    public ReceiptContentLambda(androidx.navigation.NavController navController, LandalioReceiptActivity activity, int kind) {
        this.kind = kind;
        this.navController = navController;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        return i(o, o1, o2, o3);
    }

    public final Object i(Object o, Object o1, Object o2, Object o3) {
        // The composer's empty marker, compared against stored values to tell the first
        // composition from later ones.
        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        LandalioReceiptActivity activity = this.activity;
        androidx.navigation.NavController navController = this.navController;
        switch (this.kind) {
            case 0: {
                androidx.navigation.NavBackStackEntry entry = (androidx.navigation.NavBackStackEntry) o1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o2;
                BaseBundle arguments = entry.a();
                String rentId = arguments != null ? arguments.getString("arg_rent_id") : null;
                // A missing arguments bundle or key throws `IllegalStateException` before the
                // theme is composed.
                if (rentId == null) {
                    throw new IllegalStateException("Argument arg_rent_id is required".toString());
                }
                BaseBundle arguments2 = entry.a();
                String vehicleId = arguments2 != null ? arguments2.getString("arg_vehicle_id") : null;
                if (vehicleId == null) {
                    throw new IllegalStateException("Argument arg_vehicle_id is required".toString());
                }
                // A new `ReceiptInspectionContent` is built on each run, carrying the controller,
                // the activity and both ids just read.
                AppTheme.Theme(true, androidx.compose.runtime.internal.ComposableLambdaKt.c(37431181, composer, new ReceiptInspectionContent(navController, activity, rentId, vehicleId)), composer, 54, 0);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o2;
                // `getParcelableExtra` gives null when the extra is absent, and the check below
                // turns that into `IllegalStateException`.
                CarReceiptInfo carReceiptInfo = (CarReceiptInfo) activity.getIntent().getParcelableExtra("extra_car_receipt_info");
                if (carReceiptInfo == null) {
                    throw new IllegalStateException("Extra extra_car_receipt_info required".toString());
                }
                // The fragment receives the receipt info under the key `arg_car_receipt_info`, not
                // under the intent extra's name.
                Bundle fragmentArguments = BundleKt.b(new Pair<>("arg_car_receipt_info", carReceiptInfo));
                FillElement fillElement = androidx.compose.foundation.layout.SizeKt.c;
                androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                composerImpl.V(1299224757);
                boolean changed = composerImpl.i(navController);
                Object cached = composerImpl.K();
                if (changed || cached == empty) {
                    // Kind 1 of `WebNavigationLambda`, rebuilt only when the controller changes
                    // and passed as the fragment host's update callback.
                    cached = new WebNavigationLambda(navController, 1);
                    composerImpl.f0(cached);
                }
                Function1 onUpdate = (Function1) cached;
                composerImpl.r(false);
                composerImpl.W(1765406104);
                composerImpl.W(-496803845);
                Object[] inputs = new Object[0];
                L2.d_2 save = L2.d_2.a;
                L2.e_2 restore = L2.e_2.a;
                // Fragment state kept across recompositions and configuration changes
                androidx.fragment.compose.FragmentState fragmentState = (androidx.fragment.compose.FragmentState) RememberSaveableKt.b(inputs, new Y8.f_2(4, save, restore), L2.f_2.a, composerImpl, 3072, 4);
                composerImpl.r(false);
                // Passes the fill modifier, the saved fragment state, the arguments bundle and the
                // update callback to `AndroidFragmentKt.a`.
                AndroidFragmentKt.a(fillElement, fragmentState, fragmentArguments, onUpdate, composerImpl, 48);
                composerImpl.r(false);
                return Unit.INSTANCE;
            }
            default: {
                androidx.navigation.NavBackStackEntry entry = (androidx.navigation.NavBackStackEntry) o1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o2;
                androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                composerImpl.V(1299243264);
                boolean changed = composerImpl.i(navController);
                Object cached = composerImpl.K();
                if (changed || cached == empty) {
                    cached = new NavigateCallback(navController, 4);
                    composerImpl.f0(cached);
                }
                Function0 onBack = (Function0) cached;
                composerImpl.r(false);
                composerImpl.V(1299246581);
                // The entry is an input because `InspectionNavigator` kind 0 reads the current
                // route from it. A new entry therefore rebuilds the navigator.
                boolean changed2 = composerImpl.i(navController) | composerImpl.i(entry);
                Object cached2 = composerImpl.K();
                if (changed2 || cached2 == empty) {
                    cached2 = new InspectionNavigator(0, navController, entry);
                    composerImpl.f0(cached2);
                }
                Function2 onNavigate = (Function2) cached2;
                composerImpl.r(false);
                composerImpl.V(1299261811);
                boolean changed3 = composerImpl.g(activity);
                Object cached3 = composerImpl.K();
                if (changed3 || cached3 == empty) {
                    // Kind 1 of `NavigateToMapAction` uses the `scooter` tab, where the
                    // return-tour screen uses the `car` tab.
                    cached3 = new NavigateToMapAction(activity, 1);
                    composerImpl.f0(cached3);
                }
                Function0 onClose = (Function0) cached3;
                composerImpl.r(false);
                RedeemScreenKt.RedeemScreen(null, onBack, onNavigate, onClose, composerImpl, 0);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Takes the activity before the controller, unlike the other constructor, and always selects
     * the fragment-hosting branch.
     */
    public ReceiptContentLambda(LandalioReceiptActivity activity, androidx.navigation.NavController navController) {
        this.kind = 1;
        this.activity = activity;
        this.navController = navController;
    }
}
