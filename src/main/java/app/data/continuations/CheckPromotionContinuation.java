/*
 * Continuation for checkPromotion. invokeSuspend saves the resumed value, flags label, and
 * re-enters checkPromotion with null and this object.
 */
package app.data.continuations;

import ce.m_2;
import coroutine.core.a_2;
import ie.c_2;

public final class CheckPromotionContinuation extends c_2 {

    public int label;
    public final UserRemoteRepository repository;
    public Object result;

    public CheckPromotionContinuation(UserRemoteRepository repository, c_2 frame) {
        super(frame);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object res = repository.checkPromotion(null, this);
        // The suspension marker is returned unwrapped; a completed value is wrapped in m_2.
        if (res == a_2.COROUTINE_SUSPENDED) {
            return a_2.COROUTINE_SUSPENDED;
        }
        return new m_2<>(res);
    }
}
