/*
 * Continuation for TermsRepository.fetchTerms. invokeSuspend keeps the resumed value and calls
 * fetchTerms again with only itself.
 */
package app.data.continuations;

import ce.m_2;
import coroutine.core.a_2;
import ie.c_2;

public final class FetchTermsContinuation extends c_2 {

    public int label;
    public final TermsRepository repository;
    public Object result;

    public FetchTermsContinuation(TermsRepository repository, c_2 frame) {
        super(frame);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets the top bit and preserves the other bits of label.
        label |= Integer.MIN_VALUE;
        Object res = repository.fetchTerms(this);
        if (res == a_2.COROUTINE_SUSPENDED) {
            return a_2.COROUTINE_SUSPENDED;
        }
        return new m_2<>(res);
    }
}
