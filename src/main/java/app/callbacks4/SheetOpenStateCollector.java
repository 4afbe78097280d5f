/*
 * Runs one check inside a coroutine and passes the resulting Boolean to onResult. invoke creates a
 * fresh instance bound to the given continuation and runs its body at once; the body never
 * suspends and returns Unit.
 */
package app.callbacks4;

import app.compose.MutableState;
import compose.State;

import scope.CoroutineScope;

import app.map.LandalioUiState;

import app.landalio.filter.ScooterFilter;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

import result.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import continuation.Continuation2;

import suspending.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SheetOpenStateCollector extends SuspendLambda implements Function2 {
    public final Function1 onResult;
    public final MutableState sheetState;
    public final ParcelableSnapshotMutableIntState sheetValueState;

    public SheetOpenStateCollector(Function1 onResult, MutableState sheetState, ParcelableSnapshotMutableIntState sheetValueState, Continuation2 continuation) {
        super(2, continuation);
        this.onResult = onResult;
        this.sheetState = sheetState;
        this.sheetValueState = sheetValueState;
    }

    @Override
    public final Continuation2 create(Object p1, Continuation2 p2) {
        return new SheetOpenStateCollector(this.onResult, this.sheetState, this.sheetValueState, p2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SheetOpenStateCollector) create((CoroutineScope) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(p1);
        State state = this.sheetState;
        // All three must hold for TRUE: enableScooterSearch set, mapFilter an instance of
        // ScooterFilter, and a sheet int value of 5; a value of 4 with the other two true still
        // gives FALSE. The UI state is read twice, so each of the first two conditions sees the
        // state current at its own read.
        Boolean result = (((LandalioUiState) state.getValue()).enableScooterSearch && ((LandalioUiState) state.getValue()).mapFilter instanceof ScooterFilter && this.sheetValueState.getIntValue() == 5) ? Boolean.TRUE : Boolean.FALSE;
        this.onResult.invoke(result);
        return Unit.INSTANCE;
    }
}
