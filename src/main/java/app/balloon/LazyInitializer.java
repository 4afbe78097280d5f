/*
 * Function0 whose result depends on kind: a new random UUID, a Handler on the main Looper, a
 * LastLocationHolder, an EventSession or Unit. Each call builds a new object; nothing is cached
 * here.
 */
package app.balloon;

import android.os.Handler;
import android.os.Looper;

import app.core.LastLocationHolder;

import app.analytics.events.EventSession;


import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyInitializer implements Function0 {
    public final int kind;

    public LazyInitializer(int i) {
        this.kind = i;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UUID.randomUUID();
            case 1:
                Looper mainLooper = Looper.getMainLooper();
                return new Handler(mainLooper);
            case 2:
            case 3:
                // Kinds 2 and 3 throw on every call to invoke.
                throw new IllegalArgumentException("LazyInitializer kind " + this.kind + " is not used in this build");
            case 4:
                return new LastLocationHolder();
            case 5:
                return new EventSession();
            case 6:
                return Unit.INSTANCE;
            // Any kind outside 0 to 6 behaves like kind 1.
            default:
                return new Handler(Looper.getMainLooper());
        }
    }
}
