/*
 * Logs a non-fatal IllegalArgumentException at debug level and posts it to Rollbar as a
 * Warning-level payload built for the given application, running as a coroutine body. It keeps
 * nothing beyond the exception and application captured at construction, and invoke runs a fresh
 * copy each time.
 */
package app.analytics3;

import android.app.Application;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.core2.RollbarReporter;
import app.lifecycle.Logger2;

public final class ReportErrorCoroutine extends ie.i_2 implements Function2 {
    public final IllegalArgumentException exception;
    public final Application application;


    public ReportErrorCoroutine(IllegalArgumentException illegalArgumentException, Application application2, ge.a_2 continuation) {
        super(2, continuation);
        this.exception = illegalArgumentException;
        this.application = application2;
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation) {
        return new ReportErrorCoroutine(this.exception, this.application, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ReportErrorCoroutine) create(obj, (ge.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ce.o_2.b(obj);
        Logger2.compositeLogger.debugWithCause(this.exception, "non-fatal error", new Object[0]);
        // The result of post is ignored, unlike in SendRollbarCoroutine, so a failed send leaves
        // no trace here.
        RollbarReporter.post(this.application, RollbarReporter.buildPayload(this.application, LogLevel.Warning, this.exception));
        return Unit.INSTANCE;
    }
}
