/*
 * Two-argument callback whose behaviour is chosen by `kind`. Kind 0 navigates to the inspection
 * intro route built from its two string arguments, using the entry held in `second` for the
 * navigation options. Any other kind records a taken photo on the view model in `first`, starts
 * its upload unless it is a custom take, and then runs the callback in `second`.
 */
package app.receipt;

import android.net.Uri;

import com.google.android.gms.internal.measurement.J2_2;
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;

import app.photo.InspectionPhotoViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InspectionNavigator implements Function2 {
    /**
     * Decides how `first` and `second` are cast. Kind 0 expects a `NavController` and a
     * `NavBackStackEntry`, as `ReceiptContentLambda` passes them. Other kinds expect an
     * `InspectionPhotoViewModel` and a `Function0`.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public InspectionNavigator(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0: {
                // The route is built by passing `inspection_intro/`, the first string, a slash and
                // the second string to `J2_2.B`.
                String route = J2_2.B("inspection_intro/", (String) obj, "/", (String) obj2);
                // Reads the route of the destination behind the stored entry. It is null when that
                // destination has no route.
                String currentRoute = ((androidx.navigation.NavBackStackEntry) second).b.i;
                androidx.navigation.NavOptions navOptions;
                // Pop up to the current destination when its route is known
                if (currentRoute != null) {
                    int routeId = androidx.navigation.NavDestination.Companion.a(currentRoute).hashCode();
                    navOptions = new androidx.navigation.NavOptions(false, false, routeId, true, false, -1, -1, -1, -1);
                    navOptions.j = currentRoute;
                } else {
                    // With no known route, -1 goes where the route hash would be and
                    // `navOptions.j` is left unset.
                    navOptions = new androidx.navigation.NavOptions(false, false, -1, true, false, -1, -1, -1, -1);
                }
                androidx.navigation.NavController.m((androidx.navigation.NavController) first, route, navOptions, 4);
                return Unit.INSTANCE;
            }
            default: {
                UploadTourRentPhotoRequest.TAKE take = (UploadTourRentPhotoRequest.TAKE) obj;
                Uri uri = (Uri) obj2;
                InspectionPhotoViewModel inspectionPhotoViewModel = (InspectionPhotoViewModel) first;
                // The photo is added with the flags true and false before any upload decision is
                // made.
                inspectionPhotoViewModel.addPhoto(take, uri, true, false);
                // For example, `CUSTOM_1` or `CUSTOM_2` is only added, while any other take is
                // added and then has its upload started at once.
                if (take != UploadTourRentPhotoRequest.TAKE.CUSTOM_1 && take != UploadTourRentPhotoRequest.TAKE.CUSTOM_2) {
                    inspectionPhotoViewModel.startUpload(take);
                }
                ((Function0) second).invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
