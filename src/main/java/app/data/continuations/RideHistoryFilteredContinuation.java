/*
 * Continuation for getRideHistoryFiltered on UserRemoteRepository. invokeSuspend keeps the resumed
 * value and re-enters the call with null, 0, 0, null and itself.
 */
package app.data.continuations;

import ce.m_2;
import coroutine.core.a_2;
import ie.c_2;

public final class RideHistoryFilteredContinuation extends c_2 {

    public int label;
    public final UserRemoteRepository repository;
    public Object result;

    public RideHistoryFilteredContinuation(UserRemoteRepository repository, c_2 frame) {
        super(frame);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object res = repository.getRideHistoryFiltered(null, 0, 0, null, this);
        // The marker passes through as is, so the caller sees the suspension; other results go
        // into m_2.
        if (res == a_2.COROUTINE_SUSPENDED) {
            return a_2.COROUTINE_SUSPENDED;
        }
        return new m_2<>(res);
    }
}
