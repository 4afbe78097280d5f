/*
 * Merges a time plan UI state, a payment type and a coupon into one new TimePlanUiState. invoke
 * copies the three inputs onto a fresh instance bound to the continuation and runs the body at
 * once, which never suspends.
 */
package app.ui3;

import com.lanvoza.components.CouponItemUiModel;
import com.lanvoza.model.domain.UserPaymentType;

import continuation.Continuation2;

import functions.ComposableRenderer;

import coroutine.core.CoroutineState;

import result.ResultKt;

import suspending.SuspendLambda;

import kotlin.Unit;

public final class PaymentStateCombiner extends SuspendLambda implements ComposableRenderer {
    public TimePlanUiState state;
    public UserPaymentType paymentType;
    public CouponItemUiModel coupon;
    public final RentalPlanViewModel viewModel;

    public PaymentStateCombiner(RentalPlanViewModel viewModel, Continuation2 continuation) {
        super(4, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        TimePlanUiState state = (TimePlanUiState) p1;
        UserPaymentType b = (UserPaymentType) p2;
        CouponItemUiModel cip = (CouponItemUiModel) p3;
        Continuation2 p4_2 = (Continuation2) p4;
        PaymentStateCombiner continuation = new PaymentStateCombiner(this.viewModel, p4_2);
        continuation.state = state;
        continuation.paymentType = b;
        continuation.coupon = cip;
        return continuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(p1);
        TimePlanUiState a1 = this.state;
        UserPaymentType b = this.paymentType;
        CouponItemUiModel c = this.coupon;
        RentalPlanViewModel viewModel = this.viewModel;
        // A payment type already chosen in the state wins over the incoming one: with
        // selectedPaymentType null and incoming type X, the result holds X; with one already set,
        // that one is kept. Payment info is read fresh from the repository, and the coupon is
        // replaced by the incoming one, which may be null.
        TimePlanUiState state = TimePlanUiState.copy(a1, null, a1.selectedPaymentType != null ? a1.selectedPaymentType : b, viewModel.repository.getPaymentInfo(), c, null, null, null, null, 241);
        return state;
    }
}
