/*
 * A two-argument suspend block that writes the stored session id into the D2.b_2 object it
 * receives, under SessionKeys.sessionIdKey. Invoke builds a fresh copy through create, binds that
 * object as scope, and runs invokeSuspend at once. The body never suspends and returns Unit.
 */
package app.session;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class SessionIdUpdater extends ie.i_2 implements Function2 {
    public Object scope;
    public final String sessionId;

    public SessionIdUpdater(String sessionId, ge.a_2 completion) {
        super(2, completion);
        this.sessionId = sessionId;
    }

    @Override
    public final ge.a_2 create(Object value, ge.a_2 completion) {
        SessionIdUpdater sessionIdUpdater = new SessionIdUpdater(this.sessionId, completion);
        // InvokeSuspend calls d on scope, so scope must be set before the copy runs.
        sessionIdUpdater.scope = value;
        return sessionIdUpdater;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        return ((SessionIdUpdater) create((D2.b_2) preferences, (ge.a_2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        ce.o_2.b(result);
        ((D2.b_2) this.scope).d(SessionKeys.sessionIdKey, this.sessionId);
        return Unit.INSTANCE;
    }
}
