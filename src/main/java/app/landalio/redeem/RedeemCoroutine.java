package app.landalio.redeem;

import app.compose.MutableState;

import app.coroutines.CoroutineScope;

import app.flow.StateFlowFactory;

import app.session.RegistrationStepFlow;

import android.content.Context;

import coroutine.api.Continuation2;
import coroutine.core.CoroutineState;
import coroutine.impl.SuspendLambda;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Suspend body that hands the plan flow, wrapped with an error handler, to collection in the given
 * scope.
 */
public final class RedeemCoroutine extends SuspendLambda implements Function2 {
    public Object scope;
    public final ViewState viewState;
    public final Context context;
    public final MutableState visibleState;
    public final MutableState enabledState;

    public RedeemCoroutine(ViewState viewState, Context context, MutableState visibleState, MutableState enabledState, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewState = viewState;
        this.context = context;
        this.visibleState = visibleState;
        this.enabledState = enabledState;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation2) {
        RedeemCoroutine redeemCoroutine = new RedeemCoroutine(this.viewState, this.context, this.visibleState, this.enabledState, continuation2);
        redeemCoroutine.scope = value;
        return redeemCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scopeObj, Object continuationObj) {
        // Builds a new instance and runs its body at once, passing Unit as the result.
        return ((RedeemCoroutine) create((CoroutineScope) scopeObj, (Continuation2) continuationObj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        // A failed result is rethrown before collection starts.
        ResultKt.throwOnFailure(result);
        // Returns Unit right after calling collectIn; this body never suspends.
        StateFlowFactory.collectIn(new RegistrationStepFlow(this.viewState.flowHolder.planFlow, new LandalioErrorHandler(this.context, this.visibleState, this.enabledState, null), 6), (CoroutineScope) this.scope);
        return Unit.INSTANCE;
    }
}
