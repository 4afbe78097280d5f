/*
 * Resumption frame for PlanDataSource.load. invokeSuspend stores the resumed value, flags the
 * frame and calls load again with itself.
 */
package app.core;

import app.data.PlanDataSource;

import continuation.Continuation3;

public final class PlanStateContinuation extends Continuation3 {

    public PlanDataSource machine;
    public Object result;
    public int resultState;
    public final PlanDataSource stateMachine;

    public PlanStateContinuation(PlanDataSource planDataSource, Continuation3 continuation3) {
        super(continuation3);
        this.stateMachine = planDataSource;
    }

    @Override // continuation.Continuation3
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of resultState is set before load is re-entered, so the frame carries a
        // resumed mark into that call.
        this.resultState |= Integer.MIN_VALUE;
        return this.stateMachine.load(this);
    }
}
