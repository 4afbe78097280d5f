/*
 * Hands the view model's repository flow d, paired with an OpenUrlCoroutine that toasts each error
 * message, to f0_2.r together with the scope it is given. create copies the view model and context
 * into a fresh instance and records the scope, and invoke calls create and then invokeSuspend, so
 * every run works on its own instance and returns Unit without suspending.
 */
package app.compose.screens;

import B9.E_2;

import Hf.G_2;

import Kf.Y_2;
import Kf.f0_2;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CollectFlowCoroutine extends ie.i_2 implements Function2 {
    public final Context context;
    public Object scope;
    public final InvitationViewModel viewModel;

    public CollectFlowCoroutine(InvitationViewModel invitationViewModel, Context context, ge.a_2 continuation) {
        super(2, continuation);
        this.viewModel = invitationViewModel;
        this.context = context;
    }

    @Override
    public final ge.a_2 create(Object scope, ge.a_2 continuation) {
        CollectFlowCoroutine continuation2 = new CollectFlowCoroutine(this.viewModel, this.context, continuation);
        continuation2.scope = scope;
        return continuation2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((CollectFlowCoroutine) create((G_2) scope, (ge.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        ce.o_2.b(obj);
        G_2 coroutineScope = (G_2) this.scope;
        // Read anew on each run, so the flow used is whatever repository.d holds at that moment.
        Y_2 flow = this.viewModel.repository.d;
        OpenUrlCoroutine open_url = new OpenUrlCoroutine(this.context, null);
        f0_2.r(new E_2(flow, open_url, 6), coroutineScope);
        return Unit.a;
    }
}
