package app.receipt;

import com.lanvoza.receipt.LandalioReceiptActivity;

import app.home.NavigateCallback;
import app.photo.InspectionPhotoViewModel;
import app.photo.ReturnTourComposablesKt;

import app.util.o6_2;
import app.util.u7_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InspectionCameraRouteContent implements pe.m_2 {
    public final V2.G_2 navController;
    public final LandalioReceiptActivity activity;

    public InspectionCameraRouteContent(V2.G_2 navController, LandalioReceiptActivity activity) {
        this.navController = navController;
        this.activity = activity;
    }

    @Override
    public final Object i(Object o, Object o1, Object o2, Object o3) {
        V2.m_2 entry = (V2.m_2) o1;
        B0.m_2 composer = (B0.m_2) o2;
        B0.t_2 composerImpl = (B0.t_2) composer;
        composerImpl.V(1299356772);
        // The camera entry is looked up again only when this destination's entry changes.
        // Otherwise the cached entry is reused.
        boolean changed = composerImpl.g(entry);
        Object cached = composerImpl.K();
        B0.d0_2 empty = B0.l_2.a;
        V2.G_2 navController = this.navController;
        if (changed || cached == empty) {
            // The view model below is obtained for the inspection_camera entry and not for this
            // destination. Screens that look up the same entry share one InspectionPhotoViewModel.
            cached = navController.f("inspection_camera/{arg_stage}/{arg_rent_id}/{arg_vehicle_id}");
            composerImpl.f0(cached);
        }
        V2.m_2 cameraEntry = (V2.m_2) cached;
        composerImpl.r(false);
        composerImpl.W(1890788296);
        bd.f_2 factory = o6_2.a(cameraEntry, composerImpl);
        composerImpl.W(1729797275);
        // Creation extras come from the entry when it is an androidx.lifecycle.o_2. Otherwise the
        // Q2.a_2.b default is used.
        Q2.c_2 extras = cameraEntry instanceof androidx.lifecycle.o_2 ? ((androidx.lifecycle.o_2) cameraEntry).getDefaultViewModelCreationExtras() : Q2.a_2.b;
        androidx.lifecycle.q0_2 model = u7_2.b(InspectionPhotoViewModel.class, cameraEntry, factory, extras, composerImpl);
        composerImpl.r(false);
        composerImpl.r(false);
        InspectionPhotoViewModel inspectionPhotoViewModel = (InspectionPhotoViewModel) model;
        composerImpl.V(1299367136);
        boolean changed2 = composerImpl.i(navController);
        Object cached2 = composerImpl.K();
        if (changed2 || cached2 == empty) {
            cached2 = new NavigateCallback(navController, 2);
            composerImpl.f0(cached2);
        }
        Function0 onBack = (Function0) cached2;
        composerImpl.r(false);
        composerImpl.V(1299373878);
        boolean changed3 = composerImpl.i(navController);
        LandalioReceiptActivity activity = this.activity;
        // Both checks are evaluated, so a change in either navController or activity rebuilds the
        // navigator.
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
            // Kind 0 sends the close action to the car tab of the map.
            cached4 = new NavigateToMapAction(activity, 0);
            composerImpl.f0(cached4);
        }
        Function0 onClose = (Function0) cached4;
        composerImpl.r(false);
        ReturnTourComposablesKt.ReturnTourContent(inspectionPhotoViewModel, onBack, onNavigate, onClose, composerImpl, 0);
        return Unit.a;
    }
}
