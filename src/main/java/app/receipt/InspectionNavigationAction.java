/*
 * Builds a no-argument callback that navigates to an inspection route made from the activity's
 * current stage plus the rent and vehicle ids. Mode 0 goes to the confirm screen; any other mode
 * goes to the camera screen.
 */
package app.receipt;

import com.lanvoza.receipt.LandalioReceiptActivity;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InspectionNavigationAction implements Function0 {
    public final int mode;
    public final LandalioReceiptActivity activity;
    public final String rentId;
    public final String vehicleId;
    public final NavController navController;

    public InspectionNavigationAction(NavController navController, LandalioReceiptActivity landalioReceiptActivity, String str, String str2, int i4) {
        this.mode = i4;
        this.navController = navController;
        this.activity = landalioReceiptActivity;
        this.rentId = str;
        this.vehicleId = str2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The stage is read when the callback runs, not when it is built. With stage S,
                // rentId r1 and vehicleId v9, the route is inspection_confirm/S/r1/v9.
                this.navController.navigate("inspection_confirm/" + this.activity.getStage() + "/" + this.rentId + "/" + this.vehicleId);
                return Unit.INSTANCE;
            default:
                this.navController.navigate("inspection_camera/" + this.activity.getStage() + "/" + this.rentId + "/" + this.vehicleId);
                return Unit.INSTANCE;
        }
    }
}
