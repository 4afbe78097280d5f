/*
 * Serves two roles, chosen by which constructor is called. In mode 0 it receives an E_2 and
 * registers four destinations on it with V2_2.a: inspection_intro; inspection_camera and
 * inspection_confirm, which both take stage, rent, vehicle and reservation arguments; and
 * simple_inspection_camera, which takes a stage and a selected take. In mode 1 it receives a TAKE,
 * builds a simple_inspection_camera route from the activity's stage and that take, and passes the
 * route to G_2.m.
 */
package callbacks;

import app.home.ScreenContentLambda;

import map.SharedLambda;

import V2.E_2;
import V2.G_2;
import V2.f_2;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;
import com.lanvoza.landalio.car.returninspection.ReturnInspectionActivity;

import de.x_2;

import java.util.List;

import app.core2.V2_2;
import app.core2.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InspectionNavGraph implements Function1 {
    public final int mode;
    public final G_2 navController;
    public final ReturnInspectionActivity activity;

    /**
     * Putting the activity first selects mode 0, the graph builder that ReturnInspectionNavHost
     * creates.
     */
    public InspectionNavGraph(ReturnInspectionActivity activity, G_2 navController) {
        this.mode = 0;
        this.activity = activity;
        this.navController = navController;
    }

    /**
     * Putting the navigation controller first selects mode 1, the take callback that
     * InspectionCameraRoute creates, so swapping the argument order switches the behaviour.
     */
    public InspectionNavGraph(G_2 navController, ReturnInspectionActivity activity) {
        this.mode = 1;
        this.navController = navController;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        G_2 navController = this.navController;
        ReturnInspectionActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                {
                    E_2 navGraphBuilder = (E_2) obj;
                    InspectionIntroContent introContent = new InspectionIntroContent(activity, navController);
                    V2_2.a(navGraphBuilder, "inspection_intro", null, null, null, null, null, new J0.b_2(introContent, true, -428813218), 126);
                    List cameraArguments = x_2.h(new f_2[]{z_2.b("arg_stage", new NavArgumentSetup(0)), z_2.b("arg_rent_id", new NavArgumentSetup(1)),
                            z_2.b("arg_vehicle_id", new NavArgumentSetup(2)), z_2.b("arg_reservation_id", new NavArgumentSetup(3))});
                    ScreenContentLambda cameraContent = new ScreenContentLambda(4, navController, activity);
                    V2_2.a(navGraphBuilder, "inspection_camera/{arg_stage}/{arg_rent_id}/{arg_vehicle_id}/{arg_reservation_id}",
                            cameraArguments, null, null, null, null, new J0.b_2(cameraContent, true, 1423092565), 124);
                    // The confirm route uses the same four argument names as the camera route, but
                    // only arg_stage uses NavArgumentSetup; the other three use SharedLambda
                    // values 22 to 24.
                    List confirmArguments = x_2.h(new f_2[]{z_2.b("arg_stage", new NavArgumentSetup(4)), z_2.b("arg_rent_id", new SharedLambda(22)),
                            z_2.b("arg_vehicle_id", new SharedLambda(23)), z_2.b("arg_reservation_id", new SharedLambda(24))});
                    // The confirm destination is drawn by InspectionCameraRoute, which looks up
                    // the inspection_camera entry to get its view model.
                    InspectionCameraRoute confirmContent = new InspectionCameraRoute(navController, activity);
                    V2_2.a(navGraphBuilder, "inspection_confirm/{arg_stage}/{arg_rent_id}/{arg_vehicle_id}/{arg_reservation_id}",
                            confirmArguments, null, null, null, null, new J0.b_2(confirmContent, true, -1828086762), 124);
                    List simpleCameraArguments = x_2.h(new f_2[]{z_2.b("arg_stage", new SharedLambda(25)),
                            z_2.b("arg_selected_take", new SharedLambda(26))});
                    SimpleInspectionCameraRoute simpleCameraContent = new SimpleInspectionCameraRoute(navController);
                    V2_2.a(navGraphBuilder, "simple_inspection_camera/{arg_stage}/{arg_selected_take}", simpleCameraArguments, null, null, null,
                            null, new J0.b_2(simpleCameraContent, true, -784298793), 124);
                    return Unit.a;
                }
            default:
                {
                    UploadTourRentPhotoRequest.TAKE take = (UploadTourRentPhotoRequest.TAKE) obj;
                    UploadTourRentPhotoRequest.STAGE stage = activity.stage;
                    // name() yields the enum constant's name, which SimpleInspectionCameraRoute
                    // turns back into a TAKE with valueOf, so both sides must use the same names;
                    // for stage S and take T the route is simple_inspection_camera/S/T.
                    String name = take.name();
                    G_2.m(navController, "simple_inspection_camera/" + stage + "/" + name, null, 6);
                    return Unit.a;
                }
        }
    }
}
