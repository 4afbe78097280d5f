package app.landalio.filter;

import Hf.G_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilterLoadCoroutine extends ie.i_2 implements Function2 {

    public final FilterViewModel viewModel;

    public final VehicleFilter vehicleFilter;

    public FilterLoadCoroutine(FilterViewModel filterViewModel, VehicleFilter vehicleFilter, ge.a_2 continuation) {
        super(2, continuation);
        this.viewModel = filterViewModel;
        this.vehicleFilter = vehicleFilter;
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation) {
        // Each start gets a fresh instance that shares the same view model and filter.
        return new FilterLoadCoroutine(this.viewModel, this.vehicleFilter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FilterLoadCoroutine) create((G_2) obj, (ge.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Never suspends: applyFilter runs directly in the first step and Unit is returned.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        ce.o_2.b(obj);
        this.viewModel.applyFilter(this.vehicleFilter);
        return Unit.INSTANCE;
    }
}
