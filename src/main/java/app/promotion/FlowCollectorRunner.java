/*
 * Runs, inside a coroutine, the setup that routes RedeemViewModel's event stream to a
 * RedeemEventHandler holding a Context and three Compose MutableStates. invoke goes through
 * create, so each run gets a fresh instance holding the coroutine scope. invokeSuspend wraps the
 * view model's SharedFlow and the handler in a FlowOperator and passes it, with that scope, to
 * FlowKt.r. It returns Unit right after that call, without suspending.
 */
package app.promotion;

import android.content.Context;
import app.flow.FlowOperator;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FlowCollectorRunner extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The CoroutineScope given to create; invokeSuspend casts and reads it, so it must be set
     * before that runs.
     */
    public Object scope;

    public final RedeemViewModel viewModel;

    public final Context context;

    public final androidx.compose.runtime.MutableState firstState;

    public final androidx.compose.runtime.MutableState secondState;

    public final androidx.compose.runtime.MutableState thirdState;

    public FlowCollectorRunner(RedeemViewModel redeemViewModel, Context context, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, Continuation continuation) {
        super(2, continuation);
        this.viewModel = redeemViewModel;
        this.context = context;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance shares the captured view model, context and states by reference.
        FlowCollectorRunner flowCollectorRunner = new FlowCollectorRunner(this.viewModel, this.context, this.firstState, this.secondState, this.thirdState, continuation);
        flowCollectorRunner.scope = obj;
        return flowCollectorRunner;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((FlowCollectorRunner) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        kotlinx.coroutines.flow.SharedFlow flow = this.viewModel.events.flow;
        // The handler receives the same three states given to this lambda, in the same order.
        RedeemEventHandler redeemEventHandler = new RedeemEventHandler(this.context, this.firstState, this.secondState, this.thirdState, null);
        // Handle every emitted event within the given scope.
        kotlinx.coroutines.flow.FlowKt.r(new FlowOperator(flow, redeemEventHandler, 6), coroutineScope);
        return Unit.INSTANCE;
    }
}
