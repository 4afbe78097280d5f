/*
 * Builds a callback that may run another callback and then sets a MutableState to true. Every kind
 * takes the same steps, so kind has no effect on what invoke does. shouldCallback alone decides
 * whether callback runs, and visibleState is set to true even when callback does not run.
 */
package app.parking;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackFlagSetter implements Function0 {
    public final Function0 callback;
    public final MutableState visibleState;
    public final int kind;
    public final boolean shouldCallback;

    public CallbackFlagSetter(boolean shouldCallback, Function0 callback, MutableState visibleState, int kind) {
        this.kind = kind;
        this.shouldCallback = shouldCallback;
        this.callback = callback;
        this.visibleState = visibleState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                if (this.shouldCallback) {
                    this.callback.invoke();
                }
                // The state is set after the callback, so a callback that reads visibleState still
                // sees its old value. If the callback throws, the state stays unset.
                this.visibleState.setValue(true);
                return Unit.INSTANCE;
            case 1:
                if (this.shouldCallback) {
                    this.callback.invoke();
                }
                this.visibleState.setValue(true);
                return Unit.INSTANCE;
            default:
                if (this.shouldCallback) {
                    this.callback.invoke();
                }
                this.visibleState.setValue(true);
                return Unit.INSTANCE;
        }
    }
}
