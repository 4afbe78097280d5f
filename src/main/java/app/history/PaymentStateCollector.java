/*
 * Starts, inside a given coroutine scope, the work that turns each payment state from a
 * PickupViewModel into a toast. invoke receives the CoroutineScope, and create copies the view
 * model and context into a fresh instance holding it. invokeSuspend hands paymentFlow and a new
 * PaymentErrorToast to RegistrationStepFlow, then launches the result in that scope through
 * Flows.launchIn.
 */
package app.history;

import android.content.Context;

import app.receipt.PickupViewModel;
import app.session.RegistrationStepFlow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import flow.Flows;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class PaymentStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final PickupViewModel $viewModel;
    public Object state;

    /**
     * The view model and context are kept for the run; create passes both on to every copy it
     * makes.
     */
    public PaymentStateCollector(PickupViewModel pickupViewModel, Context context, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = pickupViewModel;
        this.$context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PaymentStateCollector paymentStateCollector = new PaymentStateCollector(this.$viewModel, this.$context, continuation);
        paymentStateCollector.state = obj;
        return paymentStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PaymentStateCollector) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspended marker is read but never returned, because launching does not suspend this
        // lambda.
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The scope comes from invoke; this lambda returns Unit right after launching.
        CoroutineScope scope = (CoroutineScope) this.state;
        // show a toast for every payment state emitted while the scope is alive
        Flows.launchIn(new RegistrationStepFlow(this.$viewModel.paymentFlow, new PaymentErrorToast(this.$context, null), 6), scope);
        return Unit.INSTANCE;
    }
}
