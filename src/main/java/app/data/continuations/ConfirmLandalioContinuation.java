/*
 * Continuation for LandalioService.confirmLandalio. invokeSuspend keeps the resumed value and
 * calls confirmLandalio again with null and itself.
 */
package app.data.continuations;

import ce.m_2;
import coroutine.core.a_2;
import ie.c_2;

public final class ConfirmLandalioContinuation extends c_2 {

    public int label;
    public final LandalioService repository;
    public Object result;

    public ConfirmLandalioContinuation(LandalioService repository, c_2 frame) {
        super(frame);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit with OR leaves the lower bits of label unchanged.
        label |= Integer.MIN_VALUE;
        Object res = repository.confirmLandalio(null, this);
        if (res == a_2.COROUTINE_SUSPENDED) {
            return a_2.COROUTINE_SUSPENDED;
        }
        return new m_2<>(res);
    }
}
