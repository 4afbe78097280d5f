/*
 * Continuation for getFilteredVehicles on UserRemoteRepository. invokeSuspend records the resumed
 * value and calls the method again with three nulls and itself.
 */
package app.data.continuations;

import ce.m_2;
import coroutine.core.a_2;
import ie.c_2;

public final class FilteredVehiclesContinuation extends c_2 {

    public int label;
    public final UserRemoteRepository repository;
    public Object result;

    public FilteredVehiclesContinuation(UserRemoteRepository repository, c_2 frame) {
        super(frame);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object res = repository.getFilteredVehicles(null, null, null, this);
        // The marker is returned as is, so the suspension reaches the caller; finished results go
        // into m_2.
        if (res == a_2.COROUTINE_SUSPENDED) {
            return a_2.COROUTINE_SUSPENDED;
        }
        return new m_2<>(res);
    }
}
