/*
 * Builds a route from the activity's stage and its rent, vehicle and reservation ids, each read
 * with getValue() and cast to String, and passes that route to G_2.m. Mode 0 uses the
 * inspection_camera prefix and any other mode uses inspection_confirm; all other steps are
 * identical.
 */
package callbacks;

import V2.G_2;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;
import com.lanvoza.landalio.car.returninspection.ReturnInspectionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateToInspectionAction implements Function0 {
    public final int mode;
    public final G_2 navController;
    public final ReturnInspectionActivity activity;

    public NavigateToInspectionAction(G_2 navController, ReturnInspectionActivity returnInspectionActivity, int mode) {
        this.mode = mode;
        this.navController = navController;
        this.activity = returnInspectionActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                {
                    ReturnInspectionActivity activity = this.activity;
                    UploadTourRentPhotoRequest.STAGE stage = activity.stage;
                    String rentId = (String) activity.rentId.getValue();
                    String vehicleId = (String) activity.vehicleId.getValue();
                    String reservationId = (String) activity.reservationId.getValue();
                    // Example: stage X, rentId r1, vehicleId v1 and reservationId s1 give
                    // inspection_camera/X/r1/v1/s1; a null id would appear as the text null in the
                    // route.
                    String str = "inspection_camera/" + stage + "/" + rentId + "/" + vehicleId + "/" + reservationId;
                    G_2.m(this.navController, str, null, 6);
                    return Unit.a;
                }
            default:
                {
                    ReturnInspectionActivity activity = this.activity;
                    UploadTourRentPhotoRequest.STAGE stage = activity.stage;
                    String rentId = (String) activity.rentId.getValue();
                    String vehicleId = (String) activity.vehicleId.getValue();
                    String reservationId = (String) activity.reservationId.getValue();
                    // Same layout as mode 0, but with the inspection_confirm prefix, which
                    // InspectionNavGraph registers for InspectionCameraRoute.
                    String str = "inspection_confirm/" + stage + "/" + rentId + "/" + vehicleId + "/" + reservationId;
                    G_2.m(this.navController, str, null, 6);
                    return Unit.a;
                }
        }
    }
}
