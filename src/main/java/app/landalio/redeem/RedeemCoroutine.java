/*
 * Coroutine body that, launched in a CoroutineScope, starts collecting the view state's plan flow
 * in that scope and routes each ErrorUiState to a LandalioErrorHandler built from the context and
 * two MutableStates. create copies the captured values into a new instance and stores the scope;
 * invoke builds that instance and runs invokeSuspend once. The body never suspends and returns
 * Unit as soon as collection has started.
 */
package app.landalio.redeem;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import app.di.ErrorUiState;
import app.flow.StateFlowFactory;

import app.session.RegistrationStepFlow;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RedeemCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; invokeSuspend reads it as the scope to collect in.
     */
    public Object scope;
    public final ViewState viewState;
    public final Context context;
    public final MutableState visibleState;
    public final MutableState enabledState;

    public RedeemCoroutine(ViewState viewState, Context context, MutableState visibleState, MutableState enabledState, Continuation continuation2) {
        // Arity 2 matches the (scope, continuation) shape of invoke.
        super(2, continuation2);
        this.viewState = viewState;
        this.context = context;
        this.visibleState = visibleState;
        this.enabledState = enabledState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation2) {
        RedeemCoroutine redeemCoroutine = new RedeemCoroutine(this.viewState, this.context, this.visibleState, this.enabledState, continuation2);
        // Each created instance gets its own scope, so the prototype passed to the launcher is
        // never run directly.
        redeemCoroutine.scope = value;
        return redeemCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scopeObj, Object continuationObj) {
        // The initial result is Unit, so throwOnFailure in invokeSuspend passes on a first start.
        return ((RedeemCoroutine) create((CoroutineScope) scopeObj, (Continuation) continuationObj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any collection starts.
        ResultKt.throwOnFailure(result);
        // A new handler wrapping the context and both states is made on each run and passed as a
        // method reference; collection lives as long as the scope.
        StateFlowFactory.collectIn(new RegistrationStepFlow(this.viewState.flowHolder.planFlow, (Function2<ErrorUiState, Continuation<? super Unit>, Object>) new LandalioErrorHandler(this.context, this.visibleState, this.enabledState)::handle, 6), (CoroutineScope) this.scope);
        return Unit.INSTANCE;
    }
}
