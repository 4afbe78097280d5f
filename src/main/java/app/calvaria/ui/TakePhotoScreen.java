package app.calvaria.ui;

import B0.l_2;
import B0.t_2;

import V2.G_2;

import app.photo.InspectionPhotoViewModel;
import app.photo.TourRentPhotoScreens;

import app.home.NavigateCallback;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;

import app.util.o6_2;
import app.util.u7_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Body of the simple camera screen. The view model is bound to the entry passed in as
 * viewModelStoreOwner, not to the screen's own entry.
 */
public final class TakePhotoScreen implements Function2 {
    public final V2.m_2 viewModelStoreOwner;
    public final G_2 navController;
    public final UploadTourRentPhotoRequest.TAKE take;

    public TakePhotoScreen(V2.m_2 viewModelStoreOwner, G_2 navController, UploadTourRentPhotoRequest.TAKE take) {
        this.viewModelStoreOwner = viewModelStoreOwner;
        this.navController = navController;
        this.take = take;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        B0.m_2 composer = (B0.m_2) composerArg;
        // Content is emitted unless the low two bits of changedArg equal 2 and z() returns true.
        // For changedArg 6, 6 & 3 == 2, so z() alone decides, and only P() runs when it is true.
        if ((((Number) changedArg).intValue() & 3) != 2 || !((t_2) composer).z()) {
            t_2 composerImpl = (t_2) composer;
            // Each W or V call below is closed by one r(false), innermost first. Keep them paired
            // when editing.
            composerImpl.W(1890788296);
            V2.m_2 navBackStackEntry = this.viewModelStoreOwner;
            bd.f_2 provide = o6_2.a(navBackStackEntry, composerImpl);
            composerImpl.W(1729797275);
            // Owners that implement HasDefaultViewModelProviderFactory supply their own creation
            // extras. All others get Q2.a_2.b.
            Q2.c_2 defaultViewModelCreationExtras = navBackStackEntry instanceof HasDefaultViewModelProviderFactory ? navBackStackEntry.getDefaultViewModelCreationExtras() : Q2.a_2.b;
            ViewModel createViewModel = u7_2.b(InspectionPhotoViewModel.class, navBackStackEntry, provide, defaultViewModelCreationExtras, composerImpl);
            composerImpl.r(false);
            composerImpl.r(false);
            InspectionPhotoViewModel inspectionPhotoViewModel = (InspectionPhotoViewModel) createViewModel;
            composerImpl.V(1726727925);
            G_2 navController = this.navController;
            boolean changed = composerImpl.i(navController);
            Object rememberedValue = composerImpl.K();
            // The callback is rebuilt only when navController changed or the read-back value
            // equals l_2.a. Otherwise the stored instance is reused.
            if (changed || rememberedValue == l_2.a) {
                rememberedValue = new NavigateCallback(navController, 11);
                composerImpl.f0(rememberedValue);
            }
            composerImpl.r(false);
            TourRentPhotoScreens.TourRentPhotoContent(inspectionPhotoViewModel, (Function0) rememberedValue, this.take, composerImpl, 0);
        } else {
            ((t_2) composer).P();
        }
        return Unit.a;
    }
}
