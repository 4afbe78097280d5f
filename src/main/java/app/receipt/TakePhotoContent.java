/*
 * Content lambda run inside the theme by `SelectedTakeContent`. Unless the composer allows it to
 * skip, it gets `InspectionPhotoViewModel` with the camera entry as owner. It then builds a back
 * callback that is reused until the controller changes, and renders `TourRentPhotoContent` for the
 * chosen take.
 */
package app.receipt;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;

import app.home.NavigateCallback;
import app.photo.InspectionPhotoViewModel;
import app.photo.TourRentPhotoScreens;

import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TakePhotoContent implements Function2 {
    /**
     * The camera route's entry, looked up by `SelectedTakeContent` and used here only as the view
     * model owner.
     */
    public final androidx.navigation.NavBackStackEntry entry;
    public final androidx.navigation.NavController navController;
    public final UploadTourRentPhotoRequest.TAKE take;

    public TakePhotoContent(androidx.navigation.NavBackStackEntry entry, androidx.navigation.NavController navController, UploadTourRentPhotoRequest.TAKE take) {
        this.entry = entry;
        this.navController = navController;
        this.take = take;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        androidx.compose.runtime.ComposerImpl skipComposer;
        // When the low two bits of the int argument equal 2 (for example 6 & 3 = 2) and `z()`
        // returns true, only `P()` runs and nothing is built. Any other value, such as 3, takes
        // the full path.
        if ((((Number) obj2).intValue() & 3) == 2 && (skipComposer = (androidx.compose.runtime.ComposerImpl) composer).z()) {
            skipComposer.P();
        } else {
            androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
            composerImpl.W(1890788296);
            androidx.navigation.NavBackStackEntry entry = this.entry;
            // The factory and view model are both tied to the stored camera entry, so repeated
            // runs with the same entry work on the same owner.
            dagger.hilt.android.internal.lifecycle.HiltViewModelFactory factory = HiltViewModelKt.a(entry, composerImpl);
            composerImpl.W(1729797275);
            // Uses the entry's default creation extras when it provides them, and empty extras
            // otherwise.
            androidx.lifecycle.viewmodel.CreationExtras extras = entry instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? ((androidx.lifecycle.HasDefaultViewModelProviderFactory) entry).getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.b;
            androidx.lifecycle.ViewModel model = ViewModelKt.b(InspectionPhotoViewModel.class, entry, factory, extras, composerImpl);
            composerImpl.r(false);
            composerImpl.r(false);
            InspectionPhotoViewModel inspectionPhotoViewModel = (InspectionPhotoViewModel) model;
            composerImpl.V(1957738623);
            androidx.navigation.NavController navController = this.navController;
            boolean changed = composerImpl.i(navController);
            Object cached = composerImpl.K();
            if (changed || cached == androidx.compose.runtime.Composer.Companion.a) {
                // Kind 3 of `NavigateCallback`, rebuilt only when the controller changes.
                cached = new NavigateCallback(navController, 3);
                composerImpl.f0(cached);
            }
            Function0 onBack = (Function0) cached;
            composerImpl.r(false);
            // The take chosen by `SelectedTakeContent` is passed through unchanged.
            TourRentPhotoScreens.TourRentPhotoContent(inspectionPhotoViewModel, onBack, this.take, composerImpl, 0);
        }
        return Unit.INSTANCE;
    }
}
