/*
 * Continuation for LandalioService.returnLandalio. On resume it records the value and re-enters
 * the call with two nulls and this object.
 */
package app.data.continuations;

import ce.m_2;
import coroutine.core.a_2;
import ie.c_2;

public final class ReturnLandalioContinuation extends c_2 {

    public int label;
    public final LandalioService repository;
    public Object result;

    public ReturnLandalioContinuation(LandalioService repository, c_2 frame) {
        super(frame);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the top bit of label.
        label |= Integer.MIN_VALUE;
        Object res = repository.returnLandalio(null, null, this);
        if (res == a_2.COROUTINE_SUSPENDED) {
            return a_2.COROUTINE_SUSPENDED;
        }
        return new m_2<>(res);
    }
}
