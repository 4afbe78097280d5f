package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorLoggingHandler implements Function1 {

    public final int kind;

    public final UpdateView handler;

    public ErrorLoggingHandler(UpdateView updateView, int kind) {
        this.kind = kind;
        this.handler = updateView;
    }

    @Override  // kotlin.jvm.functions.Function1
    public final Object invoke(Object throwable) {
        int kind = this.kind;
        Throwable error = (Throwable)throwable;

        // Both branches do the same thing, so kind does not change behavior. The error goes to
        // Timber.e, then onNoConfig runs.
        switch(kind) {
            case 0: {
                timber.log.Timber.e(error);
                this.handler.onNoConfig();
                break;
            }

            default: {
                timber.log.Timber.e(error);
                this.handler.onNoConfig();
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
