/*
 * Acts either as the builder that registers the inspection screens on a navigation graph or as the
 * callback that moves to the simple camera for a chosen photo take, and the constructor used fixes
 * which. The graph form registers four route patterns, three of them with path arguments. Each is
 * wired to a composable destination built from the shared NavController and CalvaRiaActivity. The
 * take form reads the activity's stage when it is invoked, so a stage that changes after
 * construction is still used.
 */
package app.calvaria.ui;

import app.home.ScreenContentLambda;

import app.map.NavArgumentType;

import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavController;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;
import com.lanvoza.landalio.car.calvaria.CalvaRiaActivity;

import kotlin.collections.CollectionsKt__CollectionsKt;

import java.util.List;

import androidx.navigation.compose.NavGraphBuilderKt;
import androidx.navigation.NamedNavArgumentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CalvaRiaNavBuilder implements Function1 {
    public final NavController navController;
    public final CalvaRiaActivity activity;
    /**
     * Set only by the constructors: 0 for graph building, 1 for take navigation. invoke treats any
     * value other than 0 as the take form.
     */
    public final int kind;

    /**
     * Taking (NavController, CalvaRiaActivity) in this order selects kind 1. The overload below
     * takes the same two types in reverse order and selects kind 0, so swapping the arguments
     * changes the behaviour without a compile error.
     */
    public CalvaRiaNavBuilder(NavController navController, CalvaRiaActivity activity) {
        this.kind = 1;
        this.navController = navController;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        NavController navController = this.navController;
        CalvaRiaActivity calvaRiaActivity = this.activity;
        // Kind 0 builds the inspection navigation graph; kind 1 opens the simple camera for the selected take.
        switch (this.kind) {
            case 0:
                NavGraphBuilder navGraphBuilder = (NavGraphBuilder) arg;
                InspectionTopBarDestination inspectionTopBarDestination = new InspectionTopBarDestination(calvaRiaActivity, navController);
                // The intro route has no path arguments, so null is passed where the later
                // registrations give their argument lists.
                NavGraphBuilderKt.a(navGraphBuilder, "inspection_intro", null, null, null, null, null, new androidx.compose.runtime.internal.ComposableLambdaImpl(inspectionTopBarDestination, true, 1441946218), 126);
                // These three names must match the brace placeholders of the camera route below,
                // and the route is filled by position: stage first, then the photoSection value,
                // then the signatureSection value, as InspectionRouteNavigator builds it.
                List asList = CollectionsKt__CollectionsKt.h(new androidx.navigation.NamedNavArgument[]{NamedNavArgumentKt.b("arg_stage", new NavArgumentType(16)), NamedNavArgumentKt.b("arg_rent_id", new NavArgumentType(17)), NamedNavArgumentKt.b("arg_vehicle_id", new NavArgumentType(18))});
                ScreenContentLambda screenContentLambda = new ScreenContentLambda(3, navController, calvaRiaActivity);
                NavGraphBuilderKt.a(navGraphBuilder, "inspection_camera/{arg_stage}/{arg_rent_id}/{arg_vehicle_id}", asList, null, null, null, null, new androidx.compose.runtime.internal.ComposableLambdaImpl(screenContentLambda, true, -1001115295), 124);
                List asList2 = CollectionsKt__CollectionsKt.h(new androidx.navigation.NamedNavArgument[]{NamedNavArgumentKt.b("arg_stage", new NavArgumentType(19)), NamedNavArgumentKt.b("arg_rent_id", new NavArgumentType(20)), NamedNavArgumentKt.b("arg_vehicle_id", new NavArgumentType(10))});
                InspectionConfirmDestination inspectionConfirmDestination = new InspectionConfirmDestination(navController, calvaRiaActivity);
                NavGraphBuilderKt.a(navGraphBuilder, "inspection_confirm/{arg_stage}/{arg_rent_id}/{arg_vehicle_id}", asList2, null, null, null, null, new androidx.compose.runtime.internal.ComposableLambdaImpl(inspectionConfirmDestination, true, 42672674), 124);
                // The simple camera route carries only stage and selected take.
                // SimpleInspectionCameraDestination reads arg_selected_take back by this exact
                // name and throws if it is absent.
                List asList3 = CollectionsKt__CollectionsKt.h(new androidx.navigation.NamedNavArgument[]{NamedNavArgumentKt.b("arg_stage", new NavArgumentType(11)), NamedNavArgumentKt.b("arg_selected_take", new NavArgumentType(12))});
                SimpleInspectionCameraDestination simpleInspectionCameraDestination = new SimpleInspectionCameraDestination(navController);
                NavGraphBuilderKt.a(navGraphBuilder, "simple_inspection_camera/{arg_stage}/{arg_selected_take}", asList3, null, null, null, null, new androidx.compose.runtime.internal.ComposableLambdaImpl(simpleInspectionCameraDestination, true, 1086460643), 124);
                return Unit.INSTANCE;
            default:
                // arg must be a UploadTourRentPhotoRequest.TAKE or the cast throws
                // ClassCastException. If stage prints as S and the take's name() is T, the route
                // string is simple_inspection_camera/S/T.
                NavController.m(navController, "simple_inspection_camera/" + calvaRiaActivity.stage + "/" + ((UploadTourRentPhotoRequest.TAKE) arg).name(), null, 6);
                return Unit.INSTANCE;
        }
    }

    /**
     * Graph-building constructor. Only this overload sets kind 0.
     */
    public CalvaRiaNavBuilder(CalvaRiaActivity activity, NavController navController) {
        this.kind = 0;
        this.activity = activity;
        this.navController = navController;
    }
}
