/*
 * Suspend lambda that passes each ErrorUiState it gets to the host of an AccountSettingsNavigator;
 * LandalioCollectCoroutine creates it for the plan flow. invoke makes a fresh instance via create
 * with the state in value and runs invokeSuspend at once. invokeSuspend never suspends.
 */
package app.pelvevo;

import app.di.ErrorUiState;
import app.map.AccountSettingsNavigator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LandalioStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Null means errors are dropped; a non-null value must be an AccountSettingsNavigator or the
     * cast throws.
     */
    public final VehiclePanelHolder $listener;
    public Object value;

    public LandalioStateCollector(VehiclePanelHolder vehiclePanelHolder, Continuation continuation) {
        super(2, continuation);
        this.$listener = vehiclePanelHolder;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons t$iv = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the state is read.
        ResultKt.throwOnFailure(object);
        ErrorUiState errorUiState = (ErrorUiState) this.value;
        VehiclePanelHolder vehiclePanelHolder = this.$listener;
        if (vehiclePanelHolder != null) {
            ((AccountSettingsNavigator) vehiclePanelHolder).host.showError(errorUiState);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // Copies only the listener, and the new instance's value holds this call's argument, so
        // runs never share state.
        LandalioStateCollector landalioStateCollector = new LandalioStateCollector(this.$listener, continuation);
        landalioStateCollector.value = object;
        return landalioStateCollector;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((LandalioStateCollector) this.create((ErrorUiState) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }
}
