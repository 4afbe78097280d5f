/*
 * Composable content that gets an InspectionPhotoViewModel for a stored back-stack entry and shows
 * TourRentPhotoContent for one photo take, with a back callback built from the NavController.
 * SimpleInspectionCameraDestination fixes the entry, the controller and the take at construction.
 * The entry chosen there is what is passed as owner, so it decides which view model this screen
 * uses.
 */
package app.calvaria.ui;

import androidx.compose.runtime.Composer.Companion;
import androidx.compose.runtime.ComposerImpl;

import androidx.navigation.NavController;

import app.photo.InspectionPhotoViewModel;
import app.photo.TourRentPhotoScreens;

import app.home.NavigateCallback;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;

import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TakePhotoScreen implements Function2 {
    /**
     * This back-stack entry goes to the Hilt factory call, the extras lookup and the view-model
     * call as owner. It comes from the inspection camera route, not from the simple camera route
     * being shown.
     */
    public final androidx.navigation.NavBackStackEntry viewModelStoreOwner;
    public final NavController navController;
    public final UploadTourRentPhotoRequest.TAKE take;

    public TakePhotoScreen(androidx.navigation.NavBackStackEntry viewModelStoreOwner, NavController navController, UploadTourRentPhotoRequest.TAKE take) {
        this.viewModelStoreOwner = viewModelStoreOwner;
        this.navController = navController;
        this.take = take;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // This is the same skip test as the other content lambdas. With changedArg 6, 6 & 3 = 2,
        // so whether it composes depends on z(). With 0 the result is 0 and the body always runs.
        if ((((Number) changedArg).intValue() & 3) != 2 || !((ComposerImpl) composer).z()) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.W(1890788296);
            androidx.navigation.NavBackStackEntry navBackStackEntry = this.viewModelStoreOwner;
            dagger.hilt.android.internal.lifecycle.HiltViewModelFactory provide = HiltViewModelKt.a(navBackStackEntry, composerImpl);
            composerImpl.W(1729797275);
            // Extras fall back to CreationExtras.Empty.b when the entry does not implement
            // HasDefaultViewModelProviderFactory.
            androidx.lifecycle.viewmodel.CreationExtras defaultViewModelCreationExtras = navBackStackEntry instanceof HasDefaultViewModelProviderFactory ? navBackStackEntry.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.b;
            ViewModel createViewModel = ViewModelKt.b(InspectionPhotoViewModel.class, navBackStackEntry, provide, defaultViewModelCreationExtras, composerImpl);
            composerImpl.r(false);
            composerImpl.r(false);
            InspectionPhotoViewModel inspectionPhotoViewModel = (InspectionPhotoViewModel) createViewModel;
            composerImpl.V(1726727925);
            NavController navController = this.navController;
            boolean changed = composerImpl.i(navController);
            Object rememberedValue = composerImpl.K();
            if (changed || rememberedValue == Companion.a) {
                // The back action uses NavigateCallback code 11 and is rebuilt only when
                // navController reports a change or nothing has been stored yet.
                rememberedValue = new NavigateCallback(navController, 11);
                composerImpl.f0(rememberedValue);
            }
            composerImpl.r(false);
            // take reaches TourRentPhotoContent unchanged from the arg_selected_take route
            // argument, after valueOf converted it.
            TourRentPhotoScreens.TourRentPhotoContent(inspectionPhotoViewModel, (Function0) rememberedValue, this.take, composerImpl, 0);
        } else {
            ((ComposerImpl) composer).P();
        }
        return Unit.INSTANCE;
    }
}
