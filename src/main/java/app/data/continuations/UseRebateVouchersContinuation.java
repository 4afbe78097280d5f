/*
 * Continuation for useRebateVouchers on the MarkerController held in repository. invokeSuspend
 * stores the resumed value, flags label, and re-enters the call with two nulls and itself.
 */
package app.data.continuations;

import app.mapdelegate.MarkerController;
import ce.m_2;
import coroutine.core.a_2;
import ie.c_2;

public final class UseRebateVouchersContinuation extends c_2 {

    public int label;
    public final MarkerController repository;
    public Object result;

    public UseRebateVouchersContinuation(MarkerController repository, c_2 frame) {
        super(frame);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object res = repository.useRebateVouchers(null, null, this);
        // The suspension marker returns unwrapped; any completed value is wrapped in m_2.
        if (res == a_2.COROUTINE_SUSPENDED) {
            return a_2.COROUTINE_SUSPENDED;
        }
        return new m_2<>(res);
    }
}
