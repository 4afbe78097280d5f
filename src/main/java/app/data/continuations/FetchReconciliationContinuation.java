/*
 * Continuation for RequestFetcher.fetchReconciliation. invokeSuspend saves the resumed value and
 * re-enters the call with null and itself.
 */
package app.data.continuations;

import ce.m_2;
import coroutine.core.a_2;
import ie.c_2;

public final class FetchReconciliationContinuation extends c_2 {

    public int label;
    public final RequestFetcher repository;
    public Object result;

    public FetchReconciliationContinuation(RequestFetcher repository, c_2 frame) {
        super(frame);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object res = repository.fetchReconciliation(null, this);
        // A suspension marker return is passed back unwrapped; other results are wrapped in m_2.
        if (res == a_2.COROUTINE_SUSPENDED) {
            return a_2.COROUTINE_SUSPENDED;
        }
        return new m_2<>(res);
    }
}
