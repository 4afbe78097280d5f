package app.parking;

import B0.m0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * All kinds behave alike. callback runs first, and only when shouldCallback is true. visibleState
 * becomes true in every case, even when callback is skipped.
 */
public final class CallbackFlagSetter implements Function0 {
    public final Function0 callback;
    public final m0_2 visibleState;
    public final int kind;
    public final boolean shouldCallback;

    public CallbackFlagSetter(boolean shouldCallback, Function0 callback, m0_2 visibleState, int kind) {
        this.kind = kind;
        this.shouldCallback = shouldCallback;
        this.callback = callback;
        this.visibleState = visibleState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // If callback throws, visibleState is not set.
                if (this.shouldCallback) {
                    this.callback.invoke();
                }
                this.visibleState.setValue(true);
                return Unit.a;
            case 1:
                if (this.shouldCallback) {
                    this.callback.invoke();
                }
                this.visibleState.setValue(true);
                return Unit.a;
            default:
                if (this.shouldCallback) {
                    this.callback.invoke();
                }
                this.visibleState.setValue(true);
                return Unit.a;
        }
    }
}
