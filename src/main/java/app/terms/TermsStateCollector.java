/*
 * Suspend lambda run with a G_2 scope. It hands a TermsFetcher to K_2.v, logs one display event,
 * then sets up three collections in that scope through f0_2.r. The error-events flow goes to
 * ErrorMessageHandler with $context, and two FlowMapper views of uiState go to
 * PrimaryActionInvoker and SecondaryActionInvoker with the primary and secondary click callbacks.
 * Every flow first passes through k0_2.g with the owner's lifecycle.
 */
package app.terms;

import Hf.G_2;
import Hf.K_2;

import Kf.Y_2;
import Kf.Z_2;
import Kf.f0_2;

import app.analytics.events.EventLogger;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.k0_2;

import domain.FlowMapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TermsStateCollector extends ie.i_2 implements Function2 {
    public final EventLogger $analytics;
    public final Context $context;
    public final boolean $isUpdate;
    public final LifecycleOwner $lifecycleOwner;
    public final Function0 $onPrimaryClick;
    public final Function0 $onSecondaryClick;
    /**
     * Set by create from the first argument; invokeSuspend casts it to G_2 and gives it to each
     * f0_2.r call.
     */
    public Object scope;
    public final TermsViewModel $viewModel;

    public TermsStateCollector(TermsViewModel termsViewModel, boolean z, EventLogger eventLogger, LifecycleOwner lifecycleOwner, Context context, Function0 function0, Function0 function02, ge.a_2 continuation) {
        super(2, continuation);
        this.$viewModel = termsViewModel;
        this.$isUpdate = z;
        this.$analytics = eventLogger;
        this.$lifecycleOwner = lifecycleOwner;
        this.$context = context;
        this.$onPrimaryClick = function0;
        this.$onSecondaryClick = function02;
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation) {
        TermsStateCollector termsStateCollector = new TermsStateCollector(this.$viewModel, this.$isUpdate, this.$analytics, this.$lifecycleOwner, this.$context, this.$onPrimaryClick, this.$onSecondaryClick, continuation);
        termsStateCollector.scope = obj;
        return termsStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TermsStateCollector) create((G_2) obj, (ge.a_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        ce.o_2.b(obj);
        G_2 coroutineScope = (G_2) this.scope;
        TermsViewModel viewModel = this.$viewModel;
        viewModel.getClass();
        // TermsFetcher is built with the view model and a null continuation and is handed over
        // before the display event is logged.
        K_2.v(k0_2.l(viewModel), null, null, new TermsFetcher(viewModel, null), 3);
        // Example: $isUpdate true logs "update_terms_of_service_display", and false logs
        // "terms_of_service_display".
        if (this.$isUpdate) {
            this.$analytics.logEvent("update_terms_of_service_display", null);
        } else {
            this.$analytics.logEvent("terms_of_service_display", null);
        }
        // Each flow is only collected while the lifecycle is active.
        Y_2 errors = viewModel.errorEvents.flow;
        Kf.c_2 errorFlow = k0_2.g(errors, this.$lifecycleOwner.getLifecycle());
        f0_2.r(new B9.E_2(errorFlow, new ErrorMessageHandler(this.$context, null), 6), coroutineScope);
        Z_2 uiState = viewModel.uiState;
        Kf.c_2 primaryFlow = k0_2.g(new FlowMapper(uiState, 16), this.$lifecycleOwner.getLifecycle());
        // Primary and secondary use separate FlowMapper instances over the same uiState with
        // different int arguments, each paired with its own callback and invoker.
        f0_2.r(new B9.E_2(primaryFlow, new PrimaryActionInvoker(this.$onPrimaryClick, null), 6), coroutineScope);
        Kf.c_2 secondaryFlow = k0_2.g(new FlowMapper(uiState, 17), this.$lifecycleOwner.getLifecycle());
        f0_2.r(new B9.E_2(secondaryFlow, new SecondaryActionInvoker(this.$onSecondaryClick, null), 6), coroutineScope);
        return Unit.a;
    }
}
