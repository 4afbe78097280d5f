/*
 * Continuation for VipRepository.purchaseVip. invokeSuspend saves the resumed value and calls
 * purchaseVip again with three nulls and itself.
 */
package app.data.continuations;

import ce.m_2;
import coroutine.core.a_2;
import ie.c_2;

public final class PurchaseVipContinuation extends c_2 {

    public int label;
    public final VipRepository repository;
    public Object result;

    public PurchaseVipContinuation(VipRepository repository, c_2 frame) {
        super(frame);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object res = repository.purchaseVip(null, null, null, this);
        // The marker is returned as is; any completed value goes into m_2.
        if (res == a_2.COROUTINE_SUSPENDED) {
            return a_2.COROUTINE_SUSPENDED;
        }
        return new m_2<>(res);
    }
}
