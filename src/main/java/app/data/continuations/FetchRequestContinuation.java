/*
 * Continuation for RequestFetcher.fetchRequest. On resume it stores the value in result, flags
 * label, and calls fetchRequest with null and itself.
 */
package app.data.continuations;

import ce.m_2;
import coroutine.core.a_2;
import ie.c_2;

public final class FetchRequestContinuation extends c_2 {

    public int label;
    public final RequestFetcher repository;
    public Object result;

    public FetchRequestContinuation(RequestFetcher repository, c_2 frame) {
        super(frame);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object res = repository.fetchRequest(null, this);
        // The marker is returned as is; a finished value is wrapped in m_2.
        if (res == a_2.COROUTINE_SUSPENDED) {
            return a_2.COROUTINE_SUSPENDED;
        }
        return new m_2<>(res);
    }
}
