/*
 * Defines a callback whose mode is chosen only by constructor argument order. With (activity,
 * navController) it takes mode 0 and registers the six receipt and inspection routes on a
 * NavGraphBuilder. With (navController, activity) it takes mode 1 and navigates to the simple
 * inspection camera for a chosen TAKE. Routes reached from InspectionNavigationAction must keep
 * the same path segments as the patterns registered here.
 */
package app.receipt;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;
import com.lanvoza.receipt.LandalioReceiptActivity;

import java.util.Collections;

import app.collections.ArrayUtils;
import app.compose.lambda.ComposableBlock;
import app.core2.CallableAccessCheck;
import app.core2.NavigationRoutesKt;
import app.navigation.NamedNavArgument;
import app.navigation.NavController;
import app.navigation.NavGraphBuilder;
import app.payment.PaymentCallbackDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReceiptNavigationLambda implements Function1 {
    public final int mode;
    public final NavController navController;
    public final LandalioReceiptActivity activity;

    public ReceiptNavigationLambda(LandalioReceiptActivity landalioReceiptActivity, NavController navController) {
        this.mode = 0;
        this.activity = landalioReceiptActivity;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i4 = this.mode;
        LandalioReceiptActivity landalioReceiptActivity = this.activity;
        NavController navController = this.navController;
        switch (i4) {
            case 0:
                // In mode 0 the argument must be a NavGraphBuilder; in mode 1 it must be a TAKE.
                // Any other type throws ClassCastException.
                NavGraphBuilder navGraphBuilder = (NavGraphBuilder) obj;
                ReceiptRouteContent receiptContent = new ReceiptRouteContent(landalioReceiptActivity, navController);
                // This is the start route and declares no arguments.
                NavigationRoutesKt.composable(navGraphBuilder, "landalio_receipt", null, null, null, null, null, new ComposableBlock(receiptContent, true, -1470314413), 126);
                // Declares a single argument, reservation_id, so the path pattern and the
                // singleton list must change together.
                NavigationRoutesKt.composable(navGraphBuilder, "pick_up_vehicle/{reservation_id}", Collections.singletonList(CallableAccessCheck.navArgument("reservation_id", new PaymentCallbackDispatcher(20))), null, null, null, null, new ComposableBlock(new ReceiptRouteContent(navController, landalioReceiptActivity, 2), true, -1044946564), 124);
                NavigationRoutesKt.composable(navGraphBuilder, "inspection_intro/{arg_rent_id}/{arg_vehicle_id}", ArrayUtils.listOf(new NamedNavArgument[]{CallableAccessCheck.navArgument("arg_rent_id", new PaymentCallbackDispatcher(22)), CallableAccessCheck.navArgument("arg_vehicle_id", new PaymentCallbackDispatcher(23))}), null, null, null, null, new ComposableBlock(new InspectionIntroContent(navController, landalioReceiptActivity), true, -386563685), 124);
                // The placeholder order stage/rent/vehicle must match what
                // InspectionNavigationAction appends ("inspection_camera/" + stage + rentId +
                // vehicleId). Otherwise navigation will not match this pattern.
                NavigationRoutesKt.composable(navGraphBuilder, "inspection_camera/{arg_stage}/{arg_rent_id}/{arg_vehicle_id}", ArrayUtils.listOf(new NamedNavArgument[]{CallableAccessCheck.navArgument("arg_stage", new PaymentCallbackDispatcher(24)), CallableAccessCheck.navArgument("arg_rent_id", new PaymentCallbackDispatcher(11)), CallableAccessCheck.navArgument("arg_vehicle_id", new PaymentCallbackDispatcher(12))}), null, null, null, null, new ComposableBlock(new ReceiptRouteContent(navController, landalioReceiptActivity, 0), true, 271819194), 124);
                NavigationRoutesKt.composable(navGraphBuilder, "inspection_confirm/{arg_stage}/{arg_rent_id}/{arg_vehicle_id}", ArrayUtils.listOf(new NamedNavArgument[]{CallableAccessCheck.navArgument("arg_stage", new PaymentCallbackDispatcher(13)), CallableAccessCheck.navArgument("arg_rent_id", new PaymentCallbackDispatcher(14)), CallableAccessCheck.navArgument("arg_vehicle_id", new PaymentCallbackDispatcher(15))}), null, null, null, null, new ComposableBlock(new InspectionConfirmContent(navController, landalioReceiptActivity), true, 930202073), 124);
                // This is the target of mode 1 below, which fills arg_selected_take with the TAKE
                // constant's name.
                NavigationRoutesKt.composable(navGraphBuilder, "simple_inspection_camera/{arg_stage}/{arg_selected_take}", ArrayUtils.listOf(new NamedNavArgument[]{CallableAccessCheck.navArgument("arg_stage", new PaymentCallbackDispatcher(16)), CallableAccessCheck.navArgument("arg_selected_take", new PaymentCallbackDispatcher(21))}), null, null, null, null, new ComposableBlock(new SimpleInspectionCameraContent(navController), true, 1588584952), 124);
                return Unit.INSTANCE;
            default:
                UploadTourRentPhotoRequest.TAKE take = (UploadTourRentPhotoRequest.TAKE) obj;
                // Uses take.name(), so the argument is the enum constant's name, and reads the
                // activity's stage field directly. For stage S and a constant named X, the route
                // is simple_inspection_camera/S/X.
                NavController.navigateWithDefaults(navController, "simple_inspection_camera/" + landalioReceiptActivity.stage + "/" + take.name(), null, 6);
                return Unit.INSTANCE;
        }
    }

    /**
     * Same parameters as the first constructor in the opposite order; this order selects the
     * navigation mode.
     */
    public ReceiptNavigationLambda(NavController navController, LandalioReceiptActivity landalioReceiptActivity) {
        this.mode = 1;
        this.navController = navController;
        this.activity = landalioReceiptActivity;
    }
}
