/*
 * Composes the inspection confirmation screen for a navigation destination. It takes the
 * NavBackStackEntry that navController.f returns for the inspection camera route pattern and gets
 * an InspectionPhotoViewModel with that entry as owner. It then passes the view model and three
 * callbacks to ReturnTourContent: a NavigateCallback for back, a kind-1 CalvaRiaNavBuilder for
 * choosing a take, and a kind-1 ActivityFinisher for done. The entry and each callback are kept
 * across recompositions and rebuilt only when the inputs they capture report a change, or when
 * nothing has been stored yet.
 */
package app.calvaria.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer.Companion;
import androidx.compose.runtime.ComposerImpl;

import androidx.navigation.NavController;

import app.home.NavigateCallback;

import app.photo.InspectionPhotoViewModel;
import app.photo.ReturnTourComposablesKt;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;

import com.lanvoza.landalio.car.calvaria.CalvaRiaActivity;

import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InspectionConfirmDestination implements kotlin.jvm.functions.Function4 {
    public final NavController navController;
    public final CalvaRiaActivity activity;

    public InspectionConfirmDestination(NavController navController, CalvaRiaActivity activity) {
        this.navController = navController;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composerArg, Object changedArg) {
        return i(scope, entry, composerArg, changedArg);
    }

    /**
     * The scope and the change flags are cast or unboxed but not used further. The composer must
     * be a ComposerImpl, otherwise the cast throws ClassCastException.
     */
    public final Object i(Object scope, Object entry, Object composerArg, Object changedArg) {
        androidx.compose.animation.AnimatedContentScope animatedScope = (androidx.compose.animation.AnimatedContentScope) scope;
        androidx.navigation.NavBackStackEntry navBackStackEntry = (androidx.navigation.NavBackStackEntry) entry;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.V(880652154);
        boolean changed = composerImpl.g(navBackStackEntry);
        Object rememberedValue = composerImpl.K();
        Object composerEmptySlot = androidx.compose.runtime.Composer.Companion.getEmpty();
        NavController navController = this.navController;
        // The camera entry is fetched again only when this destination's entry reports a change or
        // the read-back value equals the empty marker, so later recompositions pass the same entry
        // object as owner.
        if (changed || rememberedValue == composerEmptySlot) {
            // This pattern must match the camera route registered in CalvaRiaNavBuilder character
            // for character, placeholders included.
            rememberedValue = navController.f("inspection_camera/{arg_stage}/{arg_rent_id}/{arg_vehicle_id}");
            composerImpl.f0(rememberedValue);
        }
        androidx.navigation.NavBackStackEntry navBackStackEntry2 = (androidx.navigation.NavBackStackEntry) rememberedValue;
        composerImpl.r(false);
        composerImpl.W(1890788296);
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory provide = HiltViewModelKt.a(navBackStackEntry2, composerImpl);
        composerImpl.W(1729797275);
        // Extras come from the camera entry when it implements HasDefaultViewModelProviderFactory
        // and otherwise fall back to CreationExtras.Empty.b. The same entry also goes to the Hilt
        // factory call and serves as owner, so all three agree.
        androidx.lifecycle.viewmodel.CreationExtras defaultViewModelCreationExtras = navBackStackEntry2 instanceof HasDefaultViewModelProviderFactory ? navBackStackEntry2.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.b;
        ViewModel createViewModel = ViewModelKt.b(InspectionPhotoViewModel.class, navBackStackEntry2, provide, defaultViewModelCreationExtras, composerImpl);
        composerImpl.r(false);
        composerImpl.r(false);
        InspectionPhotoViewModel inspectionPhotoViewModel = (InspectionPhotoViewModel) createViewModel;
        composerImpl.V(880662487);
        boolean changed2 = composerImpl.i(navController);
        Object rememberedValue2 = composerImpl.K();
        if (changed2 || rememberedValue2 == composerEmptySlot) {
            // The back action uses NavigateCallback code 13 and captures only navController, so
            // only that is checked before rebuilding.
            rememberedValue2 = new NavigateCallback(navController, 13);
            composerImpl.f0(rememberedValue2);
        }
        Function0 backAction = (Function0) rememberedValue2;
        composerImpl.r(false);
        composerImpl.V(880668268);
        boolean changed3 = composerImpl.i(navController);
        CalvaRiaActivity calvaRiaActivity = this.activity;
        // Both navController and the activity are checked because the CalvaRiaNavBuilder captures
        // both, and a change in either builds a fresh one.
        boolean changed4 = changed3 | composerImpl.i(calvaRiaActivity);
        Object rememberedValue3 = composerImpl.K();
        if (changed4 || rememberedValue3 == composerEmptySlot) {
            rememberedValue3 = new CalvaRiaNavBuilder(navController, calvaRiaActivity);
            composerImpl.f0(rememberedValue3);
        }
        Function1 takeAction = (Function1) rememberedValue3;
        composerImpl.r(false);
        composerImpl.V(880674581);
        boolean changed5 = composerImpl.i(calvaRiaActivity);
        Object rememberedValue4 = composerImpl.K();
        if (changed5 || rememberedValue4 == composerEmptySlot) {
            // Kind 1 sends the done action through ActivityFinisher's default branch instead of
            // the plain finish used by kind 0.
            rememberedValue4 = new ActivityFinisher(calvaRiaActivity, 1);
            composerImpl.f0(rememberedValue4);
        }
        Function0 doneAction = (Function0) rememberedValue4;
        composerImpl.r(false);
        // The callbacks go in the order back, take, done. Swapping the two Function0 values would
        // still compile but would exchange the back and done behaviour.
        ReturnTourComposablesKt.ReturnTourContent(inspectionPhotoViewModel, backAction, takeAction, doneAction, composerImpl, 0);
        return Unit.INSTANCE;
    }
}
