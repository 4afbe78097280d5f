/*
 * Builds a no-argument callback that makes a route string from CalvaRiaActivity's current stage,
 * photoSection value and signatureSection value, and passes it to NavController.m. Kind 0 targets
 * the inspection camera route and every other kind targets the confirmation route. Both read the
 * activity when invoked, not when constructed.
 */
package app.calvaria.ui;

import androidx.navigation.NavController;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;
import com.lanvoza.landalio.car.calvaria.CalvaRiaActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InspectionRouteNavigator implements Function0 {
    public final int kind;
    public final NavController navController;
    public final CalvaRiaActivity activity;

    public InspectionRouteNavigator(NavController navController, CalvaRiaActivity activity, int kind) {
        this.kind = kind;
        this.navController = navController;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CalvaRiaActivity calvaRiaActivity = this.activity;
                UploadTourRentPhotoRequest.STAGE stage = calvaRiaActivity.stage;
                String value = (String) calvaRiaActivity.photoSection.getValue();
                String value2 = (String) calvaRiaActivity.signatureSection.getValue();
                // The values fill the arg_stage, arg_rent_id and arg_vehicle_id slots by position.
                // For stage S, photo value r and signature value v the route is
                // inspection_camera/S/r/v. A null value is written as the text null.
                NavController.m(this.navController, "inspection_camera/" + stage + "/" + value + "/" + value2, null, 6);
                return Unit.INSTANCE;
            default:
                CalvaRiaActivity calvaRiaActivity2 = this.activity;
                UploadTourRentPhotoRequest.STAGE stage2 = calvaRiaActivity2.stage;
                String value3 = (String) calvaRiaActivity2.photoSection.getValue();
                String value4 = (String) calvaRiaActivity2.signatureSection.getValue();
                NavController.m(this.navController, "inspection_confirm/" + stage2 + "/" + value3 + "/" + value4, null, 6);
                return Unit.INSTANCE;
        }
    }
}
