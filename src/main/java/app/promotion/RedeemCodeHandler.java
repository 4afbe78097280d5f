/*
 * Consumes, inside a coroutine, a redeem code held by RedeemViewModel. If a code is present, it is
 * either passed straight to onRedeem or, when redeemImmediately is false, turns showRedeemDialog
 * on. Either way the code is then removed from the saved state under arg_redeem_code and set to
 * null, so a later run finds nothing and does nothing.
 */
package app.promotion;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RedeemCodeHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RedeemViewModel viewModel;

    /**
     * Chooses between calling onRedeem right away and opening the dialog.
     */
    public final boolean redeemImmediately;

    public final Function1 onRedeem;

    /**
     * Set to true to ask for the dialog; nothing here sets it back to false.
     */
    public final androidx.compose.runtime.MutableState showRedeemDialog;

    public RedeemCodeHandler(RedeemViewModel redeemViewModel, boolean z10, Function1 function1, androidx.compose.runtime.MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = redeemViewModel;
        this.redeemImmediately = z10;
        this.onRedeem = function1;
        this.showRedeemDialog = mutableState;
    }

    /**
     * The scope argument is not kept; only the captured values move to the new instance.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Function1 function1 = this.onRedeem;
        androidx.compose.runtime.MutableState mutableState = this.showRedeemDialog;
        return new RedeemCodeHandler(this.viewModel, this.redeemImmediately, function1, mutableState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((RedeemCodeHandler) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        RedeemViewModel redeemViewModel = this.viewModel;
        String redeemCode = redeemViewModel.getRedeemCode();
        // A null code means nothing is pending, and neither the saved state nor the dialog is
        // touched.
        if (redeemCode != null) {
            if (this.redeemImmediately) {
                this.onRedeem.invoke(redeemCode);
            } else {
                this.showRedeemDialog.setValue(Boolean.TRUE);
            }
            // The code is handled once, so it is cleared from the saved state.
            redeemViewModel.getState().remove("arg_redeem_code");
            redeemViewModel.setRedeemCode(null);
        }
        return Unit.INSTANCE;
    }
}
