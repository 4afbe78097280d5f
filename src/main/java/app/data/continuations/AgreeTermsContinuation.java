/*
 * Continuation for UserRemoteRepository.agreeTerms. invokeSuspend stores the resumed value in
 * result, marks label, and calls agreeTerms again with null and itself. A finished value is
 * wrapped in m_2.
 */
package app.data.continuations;

import ce.m_2;
import coroutine.core.a_2;
import ie.c_2;

public final class AgreeTermsContinuation extends c_2 {

    public int label;
    public final UserRemoteRepository repository;
    public Object result;
    public UserRemoteRepository source;

    public AgreeTermsContinuation(UserRemoteRepository repository, c_2 frame) {
        super(frame);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the top bit, so any value in the lower bits of label
        // is kept.
        label |= Integer.MIN_VALUE;
        Object res = repository.agreeTerms(null, this);
        if (res == a_2.COROUTINE_SUSPENDED) {
            return a_2.COROUTINE_SUSPENDED;
        }
        return new m_2<>(res);
    }
}
