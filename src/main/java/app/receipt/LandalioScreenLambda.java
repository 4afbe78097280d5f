/*
 * Supplies the receipt fragment's composable bodies and picks one of four by the index given at
 * construction. Index 1 and any index other than 0, 1 and 2 wrap their content in AppTheme by
 * nesting a new LandalioScreenLambda for the same fragment. Index 1 nests index 0, which renders
 * the lucky box status from the fragment's view model. The default nests index 2, which renders
 * the reservation content with two remembered callbacks. Every branch first checks the change
 * flags and may return Unit without drawing.
 */
package app.receipt;

import app.base.DispatchLambda;
import app.callbacks.ActionDispatcher;
import app.core2.LuckyBoxComposables;
import app.theme.AppTheme;
import app.util.ReservationComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LandalioScreenLambda implements Function2 {

    public final LandalioReceiptFragment fragment;
    /**
     * 0 and 2 draw content directly. 1 and every other value draw a theme around a new lambda with
     * index 0 or 2.
     */
    public final int index;

    public LandalioScreenLambda(LandalioReceiptFragment landalioReceiptFragment, int i) {
        this.index = i;
        this.fragment = landalioReceiptFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        LandalioReceiptFragment landalioReceiptFragment = this.fragment;
        switch (this.index) {
            case 0:
                // If the low two bits of the flags equal 2 and z() is true, P() is called and the
                // body is skipped. Flags 2 or 6 qualify; 0, 1 or 3 never do.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                    if (composerImpl.z()) {
                        composerImpl.P();
                        return Unit.INSTANCE;
                    }
                }
                kotlin.reflect.KProperty[] kPropertyArr = LandalioReceiptFragment.delegatedProperties;
                // The view model is fetched from the fragment on every pass, not held by this
                // lambda.
                LuckyBoxComposables.renderStatus(landalioReceiptFragment.getViewModel(), composer, 0);
                return Unit.INSTANCE;
            case 1:
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.ComposerImpl composerImpl2 = (androidx.compose.runtime.ComposerImpl) composer;
                    if (composerImpl2.z()) {
                        composerImpl2.P();
                        return Unit.INSTANCE;
                    }
                }
                // The nested lambda is built through ComposableLambdaKt.c with key 185007105. Its
                // index 0 makes the theme's content the status body.
                AppTheme.Theme(false, androidx.compose.runtime.internal.ComposableLambdaKt.c(185007105, composer, new LandalioScreenLambda(landalioReceiptFragment, 0)), composer, 48, 1);
                return Unit.INSTANCE;
            case 2:
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.ComposerImpl composerImpl3 = (androidx.compose.runtime.ComposerImpl) composer;
                    if (composerImpl3.z()) {
                        composerImpl3.P();
                        return Unit.INSTANCE;
                    }
                }
                kotlin.reflect.KProperty[] kPropertyArr2 = LandalioReceiptFragment.delegatedProperties;
                LandalioController viewModel = landalioReceiptFragment.getViewModel();
                androidx.compose.runtime.ComposerImpl composerImpl4 = (androidx.compose.runtime.ComposerImpl) composer;
                composerImpl4.V(-260712474);
                // A new ActionDispatcher with index 6 is made only when i(fragment) returns true
                // or the slot is empty; otherwise the stored instance is reused.
                boolean zChangedInstance = composerImpl4.i(landalioReceiptFragment);
                Object objNextSlot = composerImpl4.K();
                Object composerEmptySlot = androidx.compose.runtime.Composer.Companion.getEmpty();
                if (zChangedInstance || objNextSlot == composerEmptySlot) {
                    objNextSlot = new ActionDispatcher(landalioReceiptFragment, 6);
                    composerImpl4.f0(objNextSlot);
                }
                Function1 function1 = (Function1) objNextSlot;
                composerImpl4.r(false);
                composerImpl4.V(-260705622);
                boolean zChangedInstance2 = composerImpl4.i(landalioReceiptFragment);
                Object objNextSlot2 = composerImpl4.K();
                // Same rule for the no-argument callback, a DispatchLambda with index 16 bound to
                // the fragment and stored with f0 when it is new.
                if (zChangedInstance2 || objNextSlot2 == composerEmptySlot) {
                    objNextSlot2 = new DispatchLambda(landalioReceiptFragment, 16);
                    composerImpl4.f0(objNextSlot2);
                }
                Function0 function0 = (Function0) objNextSlot2;
                composerImpl4.r(false);
                // If the fragment is unchanged and neither slot is empty, this pass hands over the
                // same two callback instances as the previous one.
                ReservationComposables.renderReservationContent(viewModel, function1, function0, composerImpl4, 0);
                return Unit.INSTANCE;
            default:
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.ComposerImpl composerImpl5 = (androidx.compose.runtime.ComposerImpl) composer;
                    if (composerImpl5.z()) {
                        composerImpl5.P();
                        return Unit.INSTANCE;
                    }
                }
                // Key 907491302 pairs with index 2, so this wrapper shows the reservation content
                // inside the theme.
                AppTheme.Theme(false, androidx.compose.runtime.internal.ComposableLambdaKt.c(907491302, composer, new LandalioScreenLambda(landalioReceiptFragment, 2)), composer, 48, 1);
                return Unit.INSTANCE;
        }
    }
}
