/*
 * Continuation for getRideHistory. invokeSuspend stores the resumed value, flags label, and calls
 * getRideHistory with null, 0, 0 and itself.
 */
package app.data.continuations;

import ce.m_2;
import coroutine.core.a_2;
import ie.c_2;

public final class RideHistoryContinuation extends c_2 {

    public int label;
    public final UserRemoteRepository repository;
    public Object result;

    public RideHistoryContinuation(UserRemoteRepository repository, c_2 frame) {
        super(frame);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object res = repository.getRideHistory(null, 0, 0, this);
        // The suspension marker goes back unwrapped; a finished value is wrapped in m_2.
        if (res == a_2.COROUTINE_SUSPENDED) {
            return a_2.COROUTINE_SUSPENDED;
        }
        return new m_2<>(res);
    }
}
