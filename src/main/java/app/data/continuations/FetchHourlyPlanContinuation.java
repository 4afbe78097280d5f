/*
 * Continuation for HourlyPlanRepository.fetchHourlyPlan. On resume it saves the value in result
 * and re-enters fetchHourlyPlan with only itself.
 */
package app.data.continuations;

import ce.m_2;
import coroutine.core.a_2;
import ie.c_2;

public final class FetchHourlyPlanContinuation extends c_2 {

    public int label;
    public final HourlyPlanRepository repository;
    public Object result;

    public FetchHourlyPlanContinuation(HourlyPlanRepository repository, c_2 frame) {
        super(frame);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets the sign bit and keeps the lower bits of label.
        label |= Integer.MIN_VALUE;
        Object res = repository.fetchHourlyPlan(this);
        if (res == a_2.COROUTINE_SUSPENDED) {
            return a_2.COROUTINE_SUSPENDED;
        }
        return new m_2<>(res);
    }
}
