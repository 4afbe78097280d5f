/*
 * Composable lambda that re-invokes LandalioScreensKt.ReservationScreen with the captured view
 * models, listener and change flags. Every kind runs the same body, so kind does not affect the
 * result. The second argument is unboxed as an Integer and then ignored; the flags come from the
 * captured fields instead.
 */
package app.pelvevo;

import androidx.compose.runtime.Composer;

import app.payment3.PaymentViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LandalioContentComposable implements Function2 {
    /**
     * First flag word: ORed with 1 and passed through RecomposeScopeImplKt.a0 on each call.
     */
    public final int $changed;
    /**
     * Second flag word, passed to ReservationScreen unchanged.
     */
    public final int $changed1;
    /**
     * Read by the switch, but all five branches, 0 to 3 and default, make the same call.
     */
    public final int kind;
    public final PelveVoMarker $listener;
    /**
     * The view model, payment view model and listener are passed as the first three arguments in
     * this order; swapping them changes which object ReservationScreen receives.
     */
    public final PaymentViewModel $paymentViewModel;
    public final LandalioViewModel2 $viewModel;

    public LandalioContentComposable(LandalioViewModel2 landalioViewModel2, PaymentViewModel paymentViewModel, PelveVoMarker pelveVoMarker, int n, int n2, int n3) {
        this.kind = n3;
        this.$viewModel = landalioViewModel2;
        this.$paymentViewModel = paymentViewModel;
        this.$listener = pelveVoMarker;
        this.$changed = n;
        this.$changed1 = n2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                // The first argument must be a Composer and the second an Integer, or the casts
                // throw.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // For example, $changed = 4 gives 4 | 1 = 5 before a0, and $changed = 5 stays 5
                // because bit 0 is already set.
                int n2 = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.$changed | 1);
                LandalioScreensKt.ReservationScreen(this.$viewModel, this.$paymentViewModel, this.$listener, composer, n2, this.$changed1);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int n2 = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.$changed | 1);
                LandalioScreensKt.ReservationScreen(this.$viewModel, this.$paymentViewModel, this.$listener, composer, n2, this.$changed1);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int n2 = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.$changed | 1);
                LandalioScreensKt.ReservationScreen(this.$viewModel, this.$paymentViewModel, this.$listener, composer, n2, this.$changed1);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int n2 = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.$changed | 1);
                LandalioScreensKt.ReservationScreen(this.$viewModel, this.$paymentViewModel, this.$listener, composer, n2, this.$changed1);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int n2 = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.$changed | 1);
                LandalioScreensKt.ReservationScreen(this.$viewModel, this.$paymentViewModel, this.$listener, composer, n2, this.$changed1);
                return Unit.INSTANCE;
            }
        }
    }
}
