/*
 * A suspend lambda that, when started in a coroutine scope, applies the captured vehicle filter to
 * the captured FilterViewModel and finishes without suspending.
 */
package app.landalio.filter;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilterLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final FilterViewModel viewModel;

    public final VehicleFilter vehicleFilter;

    public FilterLoadCoroutine(FilterViewModel filterViewModel, VehicleFilter vehicleFilter, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = filterViewModel;
        this.vehicleFilter = vehicleFilter;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Builds a fresh instance for each start, so each launch gets its own continuation while
        // sharing the same view model and filter.
        return new FilterLoadCoroutine(this.viewModel, this.vehicleFilter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FilterLoadCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspended marker is loaded but never returned, since the body has no suspension
        // point.
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure, before applyFilter runs.
        kotlin.ResultKt.throwOnFailure(obj);
        // applyFilter replaces the state's filter and keeps its models; for a CarFilter with no
        // models loaded yet, it also starts a model load.
        this.viewModel.applyFilter(this.vehicleFilter);
        return Unit.INSTANCE;
    }
}
