/*
 * Renders the return-tour screen for a navigation destination. It looks up the camera route's back
 * stack entry and gets an `InspectionPhotoViewModel` with that entry as owner. It then builds
 * back, navigate and close callbacks and passes them all to `ReturnTourContent`. Each looked-up or
 * built value is stored in the composer and reused until one of the inputs it depends on changes.
 */
package app.receipt;

import com.lanvoza.receipt.LandalioReceiptActivity;

import app.home.NavigateCallback;
import app.photo.InspectionPhotoViewModel;
import app.photo.ReturnTourComposablesKt;

import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InspectionCameraRouteContent implements kotlin.jvm.functions.Function4 {
    /**
     * Captured at construction and read on every invocation to build the callbacks.
     */
    public final androidx.navigation.NavController navController;
    public final LandalioReceiptActivity activity;

    public InspectionCameraRouteContent(androidx.navigation.NavController navController, LandalioReceiptActivity activity) {
        this.navController = navController;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        return i(o, o1, o2, o3);
    }

    public final Object i(Object o, Object o1, Object o2, Object o3) {
        // Only the second and third arguments are read: the current back stack entry and the
        // composer.
        androidx.navigation.NavBackStackEntry entry = (androidx.navigation.NavBackStackEntry) o1;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o2;
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        composerImpl.V(1299356772);
        // Keyed on this route's entry. On the first run `cached` is the empty marker, so the
        // camera entry is looked up; a later run with the same entry reuses the stored one.
        boolean changed = composerImpl.g(entry);
        Object cached = composerImpl.K();
        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        androidx.navigation.NavController navController = this.navController;
        if (changed || cached == empty) {
            // The pattern string must match the camera route as registered, or no entry is found
            // for it.
            cached = navController.f("inspection_camera/{arg_stage}/{arg_rent_id}/{arg_vehicle_id}");
            composerImpl.f0(cached);
        }
        androidx.navigation.NavBackStackEntry cameraEntry = (androidx.navigation.NavBackStackEntry) cached;
        composerImpl.r(false);
        composerImpl.W(1890788296);
        // The camera entry, not this route's own entry, is passed as the view model owner.
        // `SelectedTakeContent` and `TakePhotoContent` pass the same camera entry.
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory factory = HiltViewModelKt.a(cameraEntry, composerImpl);
        composerImpl.W(1729797275);
        // Uses the owner's default creation extras when it supplies them, and empty extras
        // otherwise.
        androidx.lifecycle.viewmodel.CreationExtras extras = cameraEntry instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? ((androidx.lifecycle.HasDefaultViewModelProviderFactory) cameraEntry).getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.b;
        androidx.lifecycle.ViewModel model = ViewModelKt.b(InspectionPhotoViewModel.class, cameraEntry, factory, extras, composerImpl);
        composerImpl.r(false);
        composerImpl.r(false);
        InspectionPhotoViewModel inspectionPhotoViewModel = (InspectionPhotoViewModel) model;
        composerImpl.V(1299367136);
        boolean changed2 = composerImpl.i(navController);
        Object cached2 = composerImpl.K();
        if (changed2 || cached2 == empty) {
            // `NavigateCallback` with kind 2 is rebuilt only when `navController` changes.
            cached2 = new NavigateCallback(navController, 2);
            composerImpl.f0(cached2);
        }
        Function0 onBack = (Function0) cached2;
        composerImpl.r(false);
        composerImpl.V(1299373878);
        boolean changed3 = composerImpl.i(navController);
        LandalioReceiptActivity activity = this.activity;
        // The non-short-circuit `|` evaluates both change checks, and a change to either the
        // controller or the activity rebuilds the navigator.
        boolean changed4 = changed3 | composerImpl.g(activity);
        Object cached3 = composerImpl.K();
        if (changed4 || cached3 == empty) {
            cached3 = new ReturnTourNavigator(navController, activity);
            composerImpl.f0(cached3);
        }
        Function1 onNavigate = (Function1) cached3;
        composerImpl.r(false);
        composerImpl.V(1299380189);
        boolean changed5 = composerImpl.g(activity);
        Object cached4 = composerImpl.K();
        if (changed5 || cached4 == empty) {
            // Kind 0 of `NavigateToMapAction` passes the car-tab map link to `n6_2.b` and then
            // finishes the activity.
            cached4 = new NavigateToMapAction(activity, 0);
            composerImpl.f0(cached4);
        }
        Function0 onClose = (Function0) cached4;
        composerImpl.r(false);
        ReturnTourComposablesKt.ReturnTourContent(inspectionPhotoViewModel, onBack, onNavigate, onClose, composerImpl, 0);
        return Unit.INSTANCE;
    }
}
