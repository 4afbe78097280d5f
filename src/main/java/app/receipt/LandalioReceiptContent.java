/*
 * Builds the receipt screen's navigation host inside Compose. invoke creates a nav controller,
 * then gets or creates five callbacks and passes them with the controller to the host builder.
 * Four are PaymentCallbackDispatcher instances with fixed indices 10, 17, 18 and 19; each is made
 * only when its value equals the composer's empty marker. The fifth, a ReceiptNavigationLambda, is
 * also rebuilt when a change is reported for the activity or the controller. The composer is cast
 * directly to ComposerImpl, so any other implementation throws.
 */
package app.receipt;

import com.lanvoza.receipt.LandalioReceiptActivity;

import app.analytics.AnalyticsBundles;
import app.payment.PaymentCallbackDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable body of the receipt screen. It creates a nav controller, keeps five callbacks in
 * composer slots and hands them to the navigation host with "landalio_receipt" and
 * "landalio_receipt_graph".
 */
public final class LandalioReceiptContent implements Function2 {

    public final LandalioReceiptActivity activity;

    public LandalioReceiptContent(LandalioReceiptActivity landalioReceiptActivity) {
        this.activity = landalioReceiptActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // If the low two bits of the flags equal 2 and z() returns true, P() is called and nothing
        // is built. For example, flags 6 (binary 110) can take this path, but flags 1 or 3 never
        // do.
        if ((((Number) obj2).intValue() & 3) == 2) {
            androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
            if (composerImpl.z()) {
                composerImpl.P();
                return Unit.INSTANCE;
            }
        }
        androidx.navigation.NavController navControllerCreate = androidx.navigation.compose.NavHostControllerKt.b(new androidx.navigation.Navigator[0], composer);
        androidx.compose.runtime.ComposerImpl composerImpl2 = (androidx.compose.runtime.ComposerImpl) composer;
        composerImpl2.V(-1556392410);
        // The value from K() is compared with the empty marker. Only on a match is a new
        // dispatcher made and handed to f0; otherwise the returned object is reused as is.
        Object objNextSlot = composerImpl2.K();
        Object composerEmptySlot = androidx.compose.runtime.Composer.Companion.getEmpty();
        if (objNextSlot == composerEmptySlot) {
            objNextSlot = new PaymentCallbackDispatcher(10);
            composerImpl2.f0(objNextSlot);
        }
        Function1 function1 = (Function1) objNextSlot;
        // Each following callback repeats the empty check on what configureAndGet returns for its
        // own fixed key. These three keys pair, in order, with dispatcher indices 17, 18 and 19.
        Object objConfigureAndGet = AnalyticsBundles.configureAndGet(composerImpl2, false, -1556386969);
        if (objConfigureAndGet == composerEmptySlot) {
            objConfigureAndGet = new PaymentCallbackDispatcher(17);
            composerImpl2.f0(objConfigureAndGet);
        }
        Function1 function12 = (Function1) objConfigureAndGet;
        Object objConfigureAndGet2 = AnalyticsBundles.configureAndGet(composerImpl2, false, -1556381372);
        if (objConfigureAndGet2 == composerEmptySlot) {
            objConfigureAndGet2 = new PaymentCallbackDispatcher(18);
            composerImpl2.f0(objConfigureAndGet2);
        }
        Function1 function13 = (Function1) objConfigureAndGet2;
        Object objConfigureAndGet3 = AnalyticsBundles.configureAndGet(composerImpl2, false, -1556375899);
        if (objConfigureAndGet3 == composerEmptySlot) {
            objConfigureAndGet3 = new PaymentCallbackDispatcher(19);
            composerImpl2.f0(objConfigureAndGet3);
        }
        Function1 function14 = (Function1) objConfigureAndGet3;
        composerImpl2.r(false);
        composerImpl2.V(-1556364154);
        LandalioReceiptActivity landalioReceiptActivity = this.activity;
        // The two checks are joined with a non-short-circuit |, so both g and i run on every pass.
        // If either returns true, or the slot is empty, a new ReceiptNavigationLambda captures the
        // current activity and controller.
        boolean zChanged = composerImpl2.g(landalioReceiptActivity) | composerImpl2.i(navControllerCreate);
        Object objNextSlot2 = composerImpl2.K();
        if (zChanged || objNextSlot2 == composerEmptySlot) {
            objNextSlot2 = new ReceiptNavigationLambda(landalioReceiptActivity, navControllerCreate);
            composerImpl2.f0(objNextSlot2);
        }
        Function1 function15 = (Function1) objNextSlot2;
        composerImpl2.r(false);
        // The five callbacks are passed positionally in the order they were created, so reordering
        // the code above would hand each one to a different parameter.
        androidx.navigation.compose.NavHostKt.b(navControllerCreate, "landalio_receipt", null, null, "landalio_receipt_graph", function1, function12, function13, function14, function15, composerImpl2, 115040304, 12);
        return Unit.INSTANCE;
    }
}
