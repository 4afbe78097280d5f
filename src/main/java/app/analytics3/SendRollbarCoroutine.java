/*
 * Posts a prepared payload with RollbarReporter and, only when post reports success, sets the
 * rollbar_uncaught_exception preference to null through the ConfigHolder's context. This runs as a
 * coroutine body.
 */
package app.analytics3;

import android.app.Application;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

import app.config.ConfigHolder;
import app.core2.RollbarReporter;

public final class SendRollbarCoroutine extends ie.i_2 implements Function2 {
    public final ConfigHolder callback;
    public final Application application;
    public final JSONObject payload;

    public SendRollbarCoroutine(Application application2, JSONObject jSONObject, ConfigHolder configHolder, ge.a_2 continuation) {
        super(2, continuation);
        this.application = application2;
        this.payload = jSONObject;
        this.callback = configHolder;
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation) {
        return new SendRollbarCoroutine(this.application, this.payload, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SendRollbarCoroutine) create(obj, (ge.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ce.o_2.b(obj);
        // On failure the preference keeps its current value, so whatever it holds is still there
        // for a later run.
        if (RollbarReporter.post(this.application, this.payload)) {
            SdkUtils.setStringPref(this.callback.context, "rollbar_uncaught_exception", null);
        }
        return Unit.INSTANCE;
    }
}
