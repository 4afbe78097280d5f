/*
 * Combines two no-argument callbacks into one. If first throws, second does not run and the
 * exception reaches the caller.
 */
package app.parking;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PairedActionRunner implements Function0 {
    public final int kind;
    public final Function0 first;
    public final Function0 second;

    public PairedActionRunner(Function0 first, Function0 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every kind runs both actions in order.
        switch (this.kind) {
            case 0:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            default:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
        }
    }
}
