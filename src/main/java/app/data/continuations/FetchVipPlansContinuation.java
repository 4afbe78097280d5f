/*
 * Continuation for VipRepository.fetchVipPlans. invokeSuspend stores the resumed value, marks
 * label, and calls the method with only itself.
 */
package app.data.continuations;

import ce.m_2;
import coroutine.core.a_2;
import ie.c_2;

public final class FetchVipPlansContinuation extends c_2 {

    public int label;
    public final VipRepository repository;
    public Object result;

    public FetchVipPlansContinuation(VipRepository repository, c_2 frame) {
        super(frame);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        Object res = repository.fetchVipPlans(this);
        // The suspension marker goes back unwrapped; other values are wrapped in m_2.
        if (res == a_2.COROUTINE_SUSPENDED) {
            return a_2.COROUTINE_SUSPENDED;
        }
        return new m_2<>(res);
    }
}
