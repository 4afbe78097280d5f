package app.receipt;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;

import app.home.NavigateCallback;
import app.photo.InspectionPhotoViewModel;
import app.photo.TourRentPhotoScreens;

import app.util.o6_2;
import app.util.u7_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TakePhotoContent implements Function2 {
    public final V2.m_2 entry;
    public final V2.G_2 navController;
    public final UploadTourRentPhotoRequest.TAKE take;

    public TakePhotoContent(V2.m_2 entry, V2.G_2 navController, UploadTourRentPhotoRequest.TAKE take) {
        this.entry = entry;
        this.navController = navController;
        this.take = take;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        B0.m_2 composer = (B0.m_2) obj;
        B0.t_2 skipComposer;
        // Masking with 3 keeps the two low bits of the flags. For example, 6 gives 2 and may take
        // the skip path, while 7 gives 3 and always runs the body.
        if ((((Number) obj2).intValue() & 3) == 2 && (skipComposer = (B0.t_2) composer).z()) {
            skipComposer.P();
        } else {
            B0.t_2 composerImpl = (B0.t_2) composer;
            composerImpl.W(1890788296);
            // This entry is the inspection_camera entry handed in by SelectedTakeContent. The view
            // model it yields is therefore the one shared with the camera route.
            V2.m_2 entry = this.entry;
            bd.f_2 factory = o6_2.a(entry, composerImpl);
            composerImpl.W(1729797275);
            Q2.c_2 extras = entry instanceof androidx.lifecycle.o_2 ? ((androidx.lifecycle.o_2) entry).getDefaultViewModelCreationExtras() : Q2.a_2.b;
            androidx.lifecycle.q0_2 model = u7_2.b(InspectionPhotoViewModel.class, entry, factory, extras, composerImpl);
            composerImpl.r(false);
            composerImpl.r(false);
            InspectionPhotoViewModel inspectionPhotoViewModel = (InspectionPhotoViewModel) model;
            composerImpl.V(1957738623);
            V2.G_2 navController = this.navController;
            boolean changed = composerImpl.i(navController);
            Object cached = composerImpl.K();
            if (changed || cached == B0.l_2.a) {
                // Kind 3 of NavigateCallback is used for Back on this screen.
                cached = new NavigateCallback(navController, 3);
                composerImpl.f0(cached);
            }
            Function0 onBack = (Function0) cached;
            composerImpl.r(false);
            TourRentPhotoScreens.TourRentPhotoContent(inspectionPhotoViewModel, onBack, this.take, composerImpl, 0);
        }
        return Unit.a;
    }
}
